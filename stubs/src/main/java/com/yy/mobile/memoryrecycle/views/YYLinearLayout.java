// Stand-in shell: to be filled from its callers.
package com.yy.mobile.memoryrecycle.views;

public class YYLinearLayout {
}
