/*
 * Keeps its own copy of the type list plus the selected item. setData and row clicks change the
 * selection and redraw every row.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo

/**
 * 弹幕类型列表：每行一个类型，点一行即选中它并告诉监听者。
 * 新数据到来时保留原来选中的类型（按 barrageId），没有则选第一个。
 */
class DanmuTypeAdapter(private val context: Context, private val onItemClickListener: (BarrageInfo) -> Unit) :
    RecyclerView.Adapter<DanmuTypeAdapter.ViewHolder>() {

    private val data = mutableListOf<BarrageInfo>()

    var selectedBarrageInfo: BarrageInfo? = null
        private set

    fun setData(list: List<BarrageInfo>) {
        // The id is read before the list is cleared. For example, if id 5 was selected and the new
        // list contains 5, that entry (the new list's object) stays selected; otherwise the first
        // item is chosen, and an empty list leaves null.
        val selectedId = selectedBarrageInfo?.barrageId
        data.clear()
        data.addAll(list)
        selectedBarrageInfo = data.firstOrNull { it.barrageId == selectedId } ?: data.firstOrNull()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.danmu_type_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        holder.name.text = info.name
        // Rows compare by barrageId, not by object, so the match survives setData replacing the
        // objects.
        holder.name.isSelected = info.barrageId == selectedBarrageInfo?.barrageId
        holder.itemView.setOnClickListener {
            selectedBarrageInfo = info
            // All rows are redrawn, so the old row loses its selected state before the listener
            // runs.
            notifyDataSetChanged()
            onItemClickListener.invoke(info)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_danmu_type)
    }
}
