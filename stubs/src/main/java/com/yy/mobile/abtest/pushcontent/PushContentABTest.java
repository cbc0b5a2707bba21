// Stand-in shell: to be filled from its callers.
package com.yy.mobile.abtest.pushcontent;

public class PushContentABTest {
}
