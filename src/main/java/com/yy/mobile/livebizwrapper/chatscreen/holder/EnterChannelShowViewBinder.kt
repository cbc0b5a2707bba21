/*
 * Connects EnterChannelShowMessage items to EnterChannelShowViewHolder in a multitype list.
 * Creating a holder goes through the holder's inflater-based factory, which inflates the row
 * layout without attaching it to the parent. Binding hands each message straight to the holder's
 * bind.
 */
package com.yy.mobile.livebizwrapper.chatscreen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelShowMessage
import me.drakeet.multitype.ItemViewBinder

class EnterChannelShowViewBinder :
    ItemViewBinder<EnterChannelShowMessage, EnterChannelShowViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EnterChannelShowViewHolder {
        return EnterChannelShowViewHolder.create(
            inflater,
            parent
        )
    }

    override fun onBindViewHolder(
        holder: EnterChannelShowViewHolder,
        msg: EnterChannelShowMessage
    ) {
        holder.bind(msg)
    }
}
