// Stand-in shell: to be filled from its callers.
package com.yy.mobile.event;

public class OnLoginSucceedForRequestCode_EventArgs {
}
