// Stand-in for the host's yyprotocol Pack: builds a packet body. Numbers are little-endian, an
// unsigned 32-bit value takes four bytes, and a string is its UTF-8 bytes after a 16-bit length.
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Pack push(Uint32 value) {
        pushInt(value == null ? 0 : value.intValue());
        return this;
    }

    public Pack push(String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("string longer than 65535 bytes: " + bytes.length);
        }
        out.write(bytes.length & 0xFF);
        out.write((bytes.length >>> 8) & 0xFF);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }

    void pushInt(int value) {
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 24) & 0xFF);
    }
}
