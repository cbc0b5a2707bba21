// Stand-in for the host's yyprotocol Marshallable: a value that writes itself into a Pack and
// reads itself back from an Unpack, field by field in wire order.
package com.yy.mobile.yyprotocol.core;

public interface Marshallable {
    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
