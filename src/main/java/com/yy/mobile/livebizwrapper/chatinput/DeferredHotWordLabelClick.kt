/*
 * Replays a hot-word label click later: invoking it passes the captured label and position to the
 * component's presenter, just as HotWordLabelClickListener does immediately.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.yy.mobile.ui.widget.labelView.Label

internal class DeferredHotWordLabelClick(private val outer: HotWordLabelClickListener, private val label: Label, private val position: Int) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        outer.component.presenter.onLabelClick(label, position)
    }
}
