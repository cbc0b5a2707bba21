// Stand-in shell: to be filled from its callers.
package com.yy.mobile.yyprotocol.core;

public class ByteString {
}
