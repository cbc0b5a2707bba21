// Stand-in shell: to be filled from its callers.
package com.yy.mobile.abtest.newuserguide;

public class NewUserGuide2ABTest {
}
