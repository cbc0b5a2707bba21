// Stand-in for the host's yyprotocol ByteString: the body of a protocol packet as raw bytes, which
// a request writes in toString(ByteString) and a response reads in unString(ByteString).
package com.yy.mobile.yyprotocol.core;

public class ByteString {
    private byte[] bytes = new byte[0];

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }
}
