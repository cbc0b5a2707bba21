// Stand-in shell: to be filled from its callers.
package com.yy.mobile.mvp;

public class MvpView {
}
