/*
 * Creates a BaseChatInputPresenter for a BaseChatInputPopComponent and keeps references to both
 * until unbound.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.yy.android.sniper.api.mvp.PresenterBinder

public class `BaseChatInputPopComponent$$PresenterBinder`<P : BaseChatInputPresenter, V : BaseChatInputPopComponent> : PresenterBinder<P, V> {
    private var view: BaseChatInputPopComponent? = null
    private var presenter: BaseChatInputPresenter? = null

    @Suppress("UNCHECKED_CAST")
    public override fun bindPresenter(t: V): P {
        view = t
        // Each bind makes a new presenter; the one from an earlier bind is dropped, not reused.
        presenter = BaseChatInputPresenter()
        bindData()
        return presenter as P
    }

    public override fun unbindPresenter() {
        unBindData()
        // Clearing both references means this binder no longer holds the component or presenter
        // after unbinding.
        view = null
        presenter = null
    }

    private fun bindData() {

    }

    private fun unBindData() {

    }
}
