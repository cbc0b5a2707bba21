package com.yy.mobile.livebizwrapper.chatinput

import com.yy.android.sniper.api.mvp.PresenterBinder
import com.yy.mobile.ui.chatemotion.ChatInputPresenter

/**
 * Builds a fresh ChatInputPresenter on every bind (what the annotation processor writes for
 * ChatInputPopComponent's @DelegateBind).
 */
public class `ChatInputPopComponent$$PresenterBinder`<P : ChatInputPresenter, V : ChatInputPopComponent> : PresenterBinder<P, V> {
    private var view: ChatInputPopComponent? = null
    private var presenter: ChatInputPresenter? = null

    /**
     * Unchecked: the result is always a plain ChatInputPresenter, whatever P the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun bindPresenter(t: V): P {
        view = t
        presenter = ChatInputPresenter()
        return presenter as P
    }

    /**
     * Drops both references so they can be collected after unbind.
     */
    public override fun unbindPresenter() {
        view = null
        presenter = null
    }
}
