/*
 * Makes newly added list rows slide up into place by the combined height of every row added in the
 * same batch. The caller sets lastAddItemsBeginPosition to the first new position, which also
 * resets the cached height. Each animateAdd then turns into a move from that far below the row's
 * final position.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * desc: 公屏动画，新增条目时按新增条目的总高度计算动画的移动位置
 */
class PublicScreenListItemAnimator : DefaultItemAnimator{

    var view: RecyclerView? = null

    var lastAddItemsBeginPosition = 0
        set(value) {
            field = value
            // Resetting the cached height makes the next animateAdd measure the new batch again.
            lastAddItemsHeight = 0
        }
    private var lastAddItemsHeight = 0


    constructor(){

    }

    constructor(view: RecyclerView?){
        this.view = view
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {

        // Measured once per batch: it sums the row heights from the begin position to the end of
        // the adapter, counting rows without a view holder as 0. For example, begin 10 with
        // itemCount 12 and heights 40 and 60 gives 100. If the sum is 0, it is measured again on
        // the next call.
        if(lastAddItemsHeight == 0){
            view?.adapter?.apply {

                for (i in lastAddItemsBeginPosition until itemCount) {
                    lastAddItemsHeight += view!!.findViewHolderForAdapterPosition(i)?.itemView?.height ?: 0
                }
            }
        }

        val toX = holder.itemView.x.toInt()
        val toY = holder.itemView.y.toInt()

        // Each added row starts lastAddItemsHeight pixels below its laid-out y and moves up to it,
        // keeping the same x.
        return animateMove(holder,toX,toY  + lastAddItemsHeight ,toX,toY)
    }

}
