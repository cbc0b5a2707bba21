/*
 * Shows a vertical list of BarrageInfo entries inside a host container that the caller supplies
 * through danmuTypeContainer, and toggles it between shown and hidden. The RecyclerView is built
 * on the first show and then kept, so it retains its adapter and height across toggles. setData
 * passes the list to the adapter and sizes the list to its rows. That resize reaches the view only
 * once it has been built, so data set before the first show does not change its height.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo
import com.yy.mobile.util.dpToPx

class DanmuTypeController(private val context: Context, private val onItemClickListener: (BarrageInfo) -> Unit) {

    private val danmuTypeAdapter: DanmuTypeAdapter by lazy {
        DanmuTypeAdapter(context, onItemClickListener)
    }

    var danmuTypeContainer: ViewGroup? = null
    private var danmuTypeRecyclerView: RecyclerView? = null
    private var isShow = false

    /**
     * The getter ignores the backing field and always reads the adapter's current selection.
     */
    var selectedBarrageInfo: BarrageInfo? = null
        get() = danmuTypeAdapter.selectedBarrageInfo
    var itemCount = 0
        get() = danmuTypeAdapter.itemCount

    fun showDanmuTypeListView() {
        if (danmuTypeRecyclerView == null) {
            val recyclerView = RecyclerView(context)
            recyclerView.setBackgroundResource(R.drawable.bg_dannmu_tpye)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = danmuTypeAdapter
            recyclerView.setPadding(0, 10.dpToPx(recyclerView.context), 0, 10.dpToPx(recyclerView.context))
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = 16.dpToPx(recyclerView.context)
            recyclerView.layoutParams = params
            danmuTypeRecyclerView = recyclerView
        }

        // Clearing the container first means repeated shows never stack duplicate copies of the
        // list.
        danmuTypeContainer?.removeAllViews()
        danmuTypeContainer?.addView(danmuTypeRecyclerView)

        // A height of 0 means the list has not been laid out yet, as on the first show, so the
        // container keeps its own height rather than collapsing to 0.
        if (danmuTypeRecyclerView?.height == 0) {
            //do nothing
        } else {
            val params = danmuTypeContainer?.layoutParams
            params?.height = danmuTypeRecyclerView?.height ?: 0
            danmuTypeContainer?.layoutParams = params
        }

        isShow = true
    }

    fun dismissDanmuTypeListView() {
        danmuTypeContainer?.removeAllViews()
        isShow = false
    }

    fun switch() {
        if (isShow) {
            dismissDanmuTypeListView()
        } else {
            showDanmuTypeListView()
        }
    }

    fun setData(data: List<BarrageInfo>) {
        danmuTypeAdapter.setData(data)
        resizeRecyclerView(data.size)
    }

    private fun resizeRecyclerView(dataSize: Int) {
        val params = danmuTypeRecyclerView?.layoutParams
        // Each row is taken as 30dp, plus the 10dp top and bottom padding set on creation; for
        // example, 5 items give 5×30 + 10 + 10 = 170dp, in pixels.
        params?.height = dataSize * 30.dpToPx(context) + (danmuTypeRecyclerView?.paddingTop ?: 0) + (danmuTypeRecyclerView?.paddingBottom ?: 0)
        danmuTypeRecyclerView?.layoutParams = params
    }
}
