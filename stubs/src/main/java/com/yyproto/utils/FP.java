// Stand-in shell: to be filled from its callers.
package com.yyproto.utils;

public class FP {
}
