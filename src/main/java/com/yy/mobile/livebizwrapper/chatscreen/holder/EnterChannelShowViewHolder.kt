/*
 * Renders one channel-entry row: the message text, plus an optional car image that opens a
 * decoration dialog when tapped. The image click listener is set once in init, but it reads the
 * uid and carId fields, which bind overwrites each time. So a recycled holder posts the values of
 * the message it most recently bound. A tap posts a GeneralShowDecorationDialogEventArgs on RxBus.
 */
package com.yy.mobile.livebizwrapper.chatscreen.holder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.duowan.mobile.livebasebiz.event.GeneralShowDecorationDialogEventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelShowMessage
import com.yy.mobile.livebizwrapper.chatscreen.view.ExtendTextView
import tv.athena.util.infix.inflate

class EnterChannelShowViewHolder constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        private const val TAG = "EnterChannelShowViewHolder"
        fun create(parentView: ViewGroup): EnterChannelShowViewHolder {
            return EnterChannelShowViewHolder(
                parentView.inflate(R.layout.item_public_screen_enter_channel_show)
            )
        }
        fun create(inflater: LayoutInflater, parent: ViewGroup): EnterChannelShowViewHolder {
            return EnterChannelShowViewHolder(
                inflater.inflate(
                    R.layout.item_public_screen_enter_channel_show,
                    parent, false
                )
            )
        }

    }

    /**
     * Stays -1 until bind runs. The image click handler compares this value with the logged-in
     * uid.
     */
    private var uid: Long = -1 //进场UID
    private var carId: Long = 0 //携带座驾ID

    init {
        // Lets clickable spans inside the bound text respond to taps.
        itemView.findViewById<TextView>(R.id.tv_chat_content).movementMethod =
            LinkMovementMethod.getInstance()

        itemView.findViewById<ImageView>(R.id.img_card).setOnClickListener {
            // For the user's own entry the event is (0, 0, carId). For anyone else it carries
            // their uid and a flag of 1; for example, uid 42 gives (42, 1, carId).
            if (LoginUtil.getUid() == uid) {
                RxBus.getDefault().post(
                    GeneralShowDecorationDialogEventArgs(0, 0, carId)
                )
            } else {
                RxBus.getDefault().post(GeneralShowDecorationDialogEventArgs(uid, 1, carId))
            }
        }
    }

    fun bind(msg: EnterChannelShowMessage) {
        uid = msg.uid
        carId = msg.carId
        // Uses the styled spannable when one is present and falls back to plain text only when it
        // is null.
        if (msg.spannable != null) {
            itemView.findViewById<ExtendTextView>(R.id.tv_chat_content).setText(msg.spannable)
        } else {
            itemView.findViewById<ExtendTextView>(R.id.tv_chat_content).setText(msg.text)
        }

        // Visibility is set in both branches, so a recycled row does not keep the previous
        // message's image state. An empty carUrl hides the image.
        if (msg.carUrl.isNotEmpty()) {
            Glide.with(itemView.context).load(msg.carUrl).into(itemView.findViewById<ImageView>(R.id.img_card))
            itemView.findViewById<ImageView>(R.id.img_card).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.img_card).visibility = View.GONE
        }
    }

}
