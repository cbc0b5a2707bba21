/*
 * Lets the multitype list adapter show AsyncContentMessage items; the holder builds and fills each
 * row itself.
 */
package com.yy.mobile.livebizwrapper.chatscreen

import android.view.LayoutInflater
import android.view.ViewGroup

import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.AsyncContentMessage

import me.drakeet.multitype.ItemViewBinder

class AsyncContentViewBinder : ItemViewBinder<AsyncContentMessage, AsyncContentViewHolder>() {
    override fun onCreateViewHolder( inflater: LayoutInflater, parent: ViewGroup): AsyncContentViewHolder {
        return AsyncContentViewHolder.create(inflater, parent)
    }


    /**
     * Runs on every rebind, so each bind also sends another exposure event.
     */
    override fun onBindViewHolder(holder: AsyncContentViewHolder, msg: AsyncContentMessage) {
        holder.bind(msg)
    }
}
