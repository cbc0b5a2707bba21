// Stand-in shell: to be filled from its callers.
package com.yy.mobile.abtest.miniapklogin;

public class MiniApkLoginOptABTest {
}
