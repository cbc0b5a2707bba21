// Stand-in shell: to be filled from its callers.
package com.yy.android.sniper.annotation.mvp;

public class DelegateBind {
}
