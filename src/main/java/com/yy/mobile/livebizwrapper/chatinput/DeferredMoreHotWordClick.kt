/*
 * Replays a more-hot-word click later by handing the captured label and position to the
 * component's dealLabelClick.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.yy.mobile.ui.widget.labelView.Label

internal class DeferredMoreHotWordClick(private val outer: MoreHotWordClickListener, private val label: Label, private val position: Int) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        outer.component.dealLabelClick(label, position)
    }
}
