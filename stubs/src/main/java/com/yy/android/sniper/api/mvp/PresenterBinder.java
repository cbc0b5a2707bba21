// Stand-in shell: to be filled from its callers.
package com.yy.android.sniper.api.mvp;

public class PresenterBinder {
}
