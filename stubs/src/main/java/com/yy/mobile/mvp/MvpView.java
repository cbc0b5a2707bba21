// Stand-in for the host's MvpView: the marker of a view (a component) that a presenter drives.
package com.yy.mobile.mvp;

public interface MvpView {
}
