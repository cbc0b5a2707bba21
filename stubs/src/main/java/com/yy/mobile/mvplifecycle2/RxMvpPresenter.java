// Stand-in shell: to be filled from its callers.
package com.yy.mobile.mvplifecycle2;

public class RxMvpPresenter {
}
