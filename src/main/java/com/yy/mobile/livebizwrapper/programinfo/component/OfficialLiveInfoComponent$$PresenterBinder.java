/*
 * Pairs one OfficialLiveInfoComponent view with a newly created OfficialLiveInfoPresenter.
 * bindPresenter is expected before unbindPresenter, and bindData and unBindData are empty hooks
 * between them.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.livebizwrapper.programinfo.presenter.OfficialLiveInfoPresenter;

/**
 * 将{@link OfficialLiveInfoComponent}与{@link OfficialLiveInfoPresenter}绑定<br>
 */
public class OfficialLiveInfoComponent$$PresenterBinder<P extends OfficialLiveInfoPresenter,V extends OfficialLiveInfoComponent> implements PresenterBinder<P, V> {
	/**
	 * P
	 */
	private OfficialLiveInfoPresenter presenter;
	/**
	 * V
	 */
	private OfficialLiveInfoComponent view;
	
	@SuppressWarnings("unchecked")
	@Override
	public P bindPresenter(V t) {
		this.view 		= t;
		// Every call builds a new presenter, so calling bindPresenter twice drops the reference to
		// the first one.
		this.presenter 	= new OfficialLiveInfoPresenter();
		bindData();
		return (P) presenter;
	}

	public void unbindPresenter() {
		// unBindData runs before the fields are nulled, so unbinding steps placed there can still
		// reach the view and the presenter.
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
