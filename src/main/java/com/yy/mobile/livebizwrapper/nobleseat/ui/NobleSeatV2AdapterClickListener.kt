/*
 * Any click calls showNobodyInCTBListPopComponent on the adapter's nobleSeatBizHolder, and does
 * nothing while that holder is null.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.view.View

internal class NobleSeatV2AdapterClickListener(private val adapter: NobleSeatV2Adapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.nobleSeatBizHolder?.showNobodyInCTBListPopComponent()
    }
}
