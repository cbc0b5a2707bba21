/*
 * Each bindPresenter keeps the view and makes a new CommonLiveInfoPresenter, which it returns cast
 * to P. unbindPresenter drops both references.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.livebizwrapper.programinfo.presenter.CommonLiveInfoPresenter;

/**
 * 将{@link BaseLiveInfoComponent}与{@link CommonLiveInfoPresenter}绑定<br>
 */
public class BaseLiveInfoComponent$$PresenterBinder<P extends CommonLiveInfoPresenter,V extends BaseLiveInfoComponent> implements PresenterBinder<P, V> {
	/**
	 * P
	 */
	private CommonLiveInfoPresenter presenter;
	/**
	 * V
	 */
	private BaseLiveInfoComponent view;

	@SuppressWarnings("unchecked")
	@Override
	public P bindPresenter(V t) {
		this.view 		= t;
		this.presenter 	= new CommonLiveInfoPresenter();
		// bindData runs after both fields are set, and unBindData runs before they are cleared, so
		// both hooks can use view and presenter.
		bindData();
		return (P) presenter;
	}

	public void unbindPresenter() {
		unBindData();
		view = null;
		presenter = null;
	}

	/**
	 * 将需要绑定的数据放这里<br>
	 */
	private void bindData() {
	}

	/**
	 * 解除绑定的数据<br>
	 */
	private void unBindData() {
	}

}
