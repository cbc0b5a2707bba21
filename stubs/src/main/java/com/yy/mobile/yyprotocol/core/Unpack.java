// Stand-in for the host's yyprotocol Unpack: reads a packet body written by Pack, in the same
// order (little-endian four-byte numbers, strings as a 16-bit length then UTF-8 bytes). Reading
// past the end throws UnpackException.
package com.yy.mobile.yyprotocol.core;

import java.nio.charset.StandardCharsets;

public class Unpack {
    private final byte[] bytes;
    private int position;

    public Unpack(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public Uint32 popUint32() {
        return new Uint32(popInt());
    }

    public int popInt() {
        need(4);
        int value = (bytes[position] & 0xFF)
                | (bytes[position + 1] & 0xFF) << 8
                | (bytes[position + 2] & 0xFF) << 16
                | (bytes[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }

    public String popString() {
        need(2);
        int length = (bytes[position] & 0xFF) | (bytes[position + 1] & 0xFF) << 8;
        position += 2;
        need(length);
        String value = new String(bytes, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    private void need(int count) {
        if (position + count > bytes.length) {
            throw new UnpackException("need " + count + " bytes at " + position + ", packet has " + bytes.length);
        }
    }

    public static class UnpackException extends RuntimeException {
        public UnpackException(String message) {
            super(message);
        }
    }
}
