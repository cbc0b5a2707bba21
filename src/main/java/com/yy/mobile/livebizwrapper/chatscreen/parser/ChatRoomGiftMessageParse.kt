/*
 * Rewrites a gift message's text to insert the recipient's name after the first 送. The name starts
 * as toName, or addHeartActName when additional carries a positive addHeartAid; if the resolved id
 * matches an online anchor, that anchor's name is used instead, or its seat number plus 号主播 while
 * the LISTEN_KNOW game has status 0 or 1.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser

import com.yy.mobile.baseapi.chatroom.ChatRoomApi
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.GiftChannelMessage
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

object ChatRoomGiftMessageParse {

    private val TAG = "ChatRoomGiftMessageParse"

    fun replaceGiftMessageText(message: GiftChannelMessage) {
        // A null text or toName leaves the message untouched.
        if (message.text == null || message.toName == null) {
            return
        }
        var toName: String? = message.toName
        var toId = 0L
        try {
            message.additional?.let {
                toName = it["addHeartActName"] as String?
                toId = StringUtils.safeParseLong(it["addHeartAid"] as String?)
                MLog.info(TAG, "replaceGiftMessageText: addHeartActName $toName,addHeartAid: $toId")
            }
            //如果获取添加热度的房间信息为空则用原始名称和ID
            if (toId <= 0L) {
                // A missing or non-positive addHeartAid falls back to the original name and id,
                // discarding any addHeartActName read above.
                toName = message.toName
                toId = message.toId
            }
            //在线主播中查找受礼人名称
            run {
                val online = ChatRoomApi.getInstance().onlineAnchorInfo
                online?.let {
                    it.infos?.firstOrNull() {
                        it.uid == toId
                    }?.let {
                        toName = it.name
                        val currentGameState = ChatRoomApi.getInstance().currentGameState
                        currentGameState?.let { gameStatus ->
                            //指定游戏状态下以主播座位号作为名称
                            if (("LISTEN_KNOW" == gameStatus.game) && gameStatus.status in 0..1) {
                                toName = it.position.toString() + "号主播"
                            }
                        }
                    }

                }
            }
            //如果用户名为空则用原始名称
            if (toName.isNullOrEmpty()) {
                // Also covers a null addHeartActName or an anchor with an empty name.
                toName = message.toName
            }
            MLog.info(TAG, "replaceGiftMessageText: toName $toName,toId$toId")
        } catch (t: Throwable) {
            // On error the text is still rewritten with whatever name was resolved so far.
            MLog.error(TAG, t)
        }
        // Only the first 送 changes, e.g. "A送礼物" becomes "A送 B 礼物"; text without 送 stays as is.
        message.text = message.text.replaceFirst("送", "送 $toName ", false)
    }
}
