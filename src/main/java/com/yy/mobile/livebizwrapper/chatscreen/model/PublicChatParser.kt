/*
 * Turns enter-channel chat messages into styled display text before the base parser handles them.
 * For an EnterChannelMessage, parse picks one builder. When the async-enter switch is on, it tests
 * ParserUtil predicates in a fixed order and the first match wins; when the switch is off, it goes
 * straight to the default enter text. The chat-room, ZhuiKan and exposure-card builders share one
 * pattern: the nickname plus fixed text with an "[icon]" placeholder, a clickable nickname span,
 * colour spans, and then an image span laid over the placeholder. These builders write their
 * result into message.spannable, and super.parse runs afterwards for every message.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.livebasebiz.IChatScreenDiversity
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelMessage
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NickClickableSpan
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatBaseParser
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.mobilelive.IMobileLiveCore

class PublicChatParser : PublicChatBaseParser() {

    /**
     * The order of the checks matters because a message may satisfy several predicates and only
     * the first true one is used. For example, a message that is both a tiny-video enter and an
     * async content flow is parsed as a tiny-video enter.
     */
    override fun parse(message: ChannelMessage): Boolean {

        if (message is EnterChannelMessage) {
            val chatScreenDiversity = ICoreManagerBase.getCore(IChatScreenDiversity::class.java) as IChatScreenDiversity
            //后端下发为异步内容流 走异步进场解析
            if (chatScreenDiversity.enableAsyncEnterChannelMessage()) {
                if (ParserUtil.isTinyVideoEnter(message)) {
                    parseTinyVideoEnter(message)
                } else if (ParserUtil.isAsyncContentFlow(message)) {
                    //异步内容流不在此处解析
                } else if (ParserUtil.isFromChatRoomEnter(message)) {
                    MLog.info("[聊天室]", "[xyj][parse]公屏消息")
                    parseChatRoomEnterMessage(message)
                } else if (ParserUtil.isComeFromChatRoom(message)) {
                    parseChatRoomMessage(message)
                } else if (ParserUtil.isComeFromZhuiKan(message)) {
                    // ZhuiKan enter text is built only while the logged-in user is live. Otherwise
                    // the message gets no spannable from this parser, unlike the exposure-card
                    // case below.
                    val isMobileLive = CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive()
                    if (isMobileLive) {
                        MLog.info("[追看]", "[xyj][parse]公屏消息->是主播在开播")//主播在开播才进行显示
                        parseZhuiKanMessage(message)
                    } else {
                        MLog.info("[追看]", "[xyj][parse]公屏消息->是主播未开播")
                    }
                } else if (ParserUtil.isExposureCardEnter(message)) {
                    val isMobileLive = CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive()
                    if (isMobileLive) {
                        MLog.info("[exposureCard]", "公屏消息->是主播在开播")//主播在开播才进行显示
                        parseExposureCardMessage(message)
                    } else {
                        MLog.info("[exposureCard]", "公屏消息->是主播未开播")
                        // When the user is not live, an exposure-card enter is still shown, using
                        // the default enter text instead of the card variant.
                        parseEnterMessage(message)
                    }
                } else {
                    parseEnterMessage(message)
                }
            } else {
                // With the async switch off, every enter message gets the default enter text,
                // whatever its origin.
                parseEnterMessage(message)
            }
        }
        // This runs for every message, enter or not, after any spannable set above, and its return
        // value is this method's result.
        return super.parse(message)
    }

    private fun parseTinyVideoEnter(msg: ChannelMessage) {
        // The tailMap value is taken only if it is a String. A missing or non-string entry gives
        // null, which Gson turns into a null result, and malformed JSON is swallowed by the catch,
        // so in both cases nothing is appended.
        val fromTinyVideoEnter = msg.tailMap["fromTinyVideoEnter"] as? String
        var info: TinyVideoEnterInfo? = null
        try {
            val gson = GsonBuilder().create()
            info = gson.fromJson(fromTinyVideoEnter, TinyVideoEnterInfo::class.java)
        } catch (e: Throwable) {
            //ignore
        }
        if (info != null) {
            ParserUtil.appendChannelMessageForTinyVideoEnter(msg, info, mContext)
        }
    }

    private fun parseEnterMessage(msg: ChannelMessage) {
        msg.spannable = ParserUtil.generateEnterSpannable(msg)
    }

    private fun parseChatRoomEnterMessage(message: EnterChannelMessage) {
        val builder = StringBuilder(message.nickname)
        builder.append(" 通过聊天室进入")
        val spanStr = SpannableStringBuilder(builder)
        val str = spanStr.toString()
        // Because the text starts with the nickname, indexOf returns 0 here. For a nickname "Tom",
        // the nickname span is [0, 3) and the suffix colour runs from 3 to the end.
        val nickStart = str.indexOf(message.nickname)
        val nickEnd = nickStart + message.nickname.length
        if (nickStart >= 0 && nickEnd <= spanStr.toString().length) {
            //昵称Span
            spanStr.setSpan(
                    NickClickableSpan(true, message.uid, message.tailMap["hdid"], isOtherChannelMessage(message.sid)), nickStart, nickEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The suffix is coloured with giftTxtColor, so it differs from the nickname's nickColor.
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.giftTxtColor)), nickEnd, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.spannable = spanStr
    }

    private fun parseChatRoomMessage(message: EnterChannelMessage) {
        //昵称
        val builder = StringBuilder(message.nickname)
        builder.append(" 通过")
        //[icon]
        builder.append("[icon]").append("进入直播间")
        val spanStr = SpannableStringBuilder(builder)
        val str = spanStr.toString()
        val nickStart = str.indexOf(message.nickname)
        val nickEnd = nickStart + message.nickname.length
        if (nickStart >= 0 && nickEnd <= spanStr.toString().length) {
            //昵称Span
            spanStr.setSpan(
                    NickClickableSpan(true, message.uid, message.tailMap["hdid"], isOtherChannelMessage(message.sid)),
                    nickStart,
                    nickEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Unlike the chat-room enter text, here one nickColor span covers the nickname and all the
        // text after it.
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickStart, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanStr2 = spanStr.toString()
        // Worked example: for nickname "Tom", the text is "Tom", a space, two characters, then
        // "[icon]", so iconStart is 6 and iconEnd is 12. Those six placeholder characters are the
        // range the image replaces.
        val iconStart = spanStr2.indexOf("[icon]")
        val iconEnd = iconStart + "[icon]".length
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }, iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // The image span covers the same range as the clickable span above, so the chat_room
        // drawable is drawn in place of the placeholder characters.
        spanStr.setSpan(ImageSpan(BasicConfig.getInstance().appContext, R.drawable.chat_room), iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        message.spannable = spanStr
    }

    //追看公屏消息
    private fun parseZhuiKanMessage(message: EnterChannelMessage) {
        // getDrawable can return null, in which case no spannable is built and the message keeps
        // whatever it had.
        val drawable = ContextCompat.getDrawable(BasicConfig.getInstance().appContext, R.drawable.icon_zhuikan)
        drawable?.also {
            parseZhuiKanMessage(message, it)
        }
    }

    //追看公屏消息
    private fun parseZhuiKanMessage(message: EnterChannelMessage, resource: Drawable) {
        //昵称
        val builder = StringBuilder(message.nickname)
        builder.append(" 通过")
        //[icon]
        builder.append("[icon]").append("进入直播间")
        val spanOFStr = SpannableStringBuilder(builder)
        val str = spanOFStr.toString()
        val nickStart = str.indexOf(message.nickname)
        val nickEnd = nickStart + message.nickname.length
        if (nickStart >= 0 && nickEnd <= spanOFStr.toString().length) {
            //昵称Span
            spanOFStr.setSpan(
                    NickClickableSpan(true, message.uid, message.tailMap["hdid"], isOtherChannelMessage(message.sid)),
                    nickStart,
                    nickEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Both colour spans use nickColor, so the whole line shares the nickname colour.
        spanOFStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanOFStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickEnd, spanOFStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanStr2 = spanOFStr.toString()
        val iconStart = spanStr2.indexOf("[icon]")
        val iconEnd = iconStart + "[icon]".length


        // Bounds are set explicitly to 55 dp wide by 16 dp high, converted to pixels, before the
        // drawable is wrapped in the span. The other builders pass a resource id to ImageSpan
        // instead.
        val intrinsicWidth = ResolutionUtils.convertDpToPixel(55f, BasicConfig.getInstance().appContext)
        resource.setBounds(0, 0, intrinsicWidth.toInt(), ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().appContext).toInt())
        val imageSpan = CustomImageSpan(resource, 2, ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().appContext), ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().appContext))
        spanOFStr.setSpan(imageSpan, iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.spannable = spanOFStr
    }

    //卡片皮肤曝光公屏消息
    private fun parseExposureCardMessage(message: EnterChannelMessage) {
        //昵称
        val builder = StringBuilder(message.nickname)
        builder.append(" 通过")
        //[icon]
        builder.append("[icon]").append("进入直播间")
        val spanOFStr = SpannableStringBuilder(builder)
        val str = spanOFStr.toString()
        val nickStart = str.indexOf(message.nickname)
        val nickEnd = nickStart + message.nickname.length

        // A uid of 0 skips only the clickable nickname span; the colour spans and the icon below
        // are still applied.
        if (message.uid != 0L && nickStart >= 0 && nickEnd <= spanOFStr.toString().length) {
            //昵称Span
            spanOFStr.setSpan(
                    NickClickableSpan(true, message.uid, message.tailMap["hdid"], isOtherChannelMessage(message.sid)),
                    nickStart,
                    nickEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spanOFStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanOFStr.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor)), nickEnd, spanOFStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanStr2 = spanOFStr.toString()
        val iconStart = spanStr2.indexOf("[icon]")
        val iconEnd = iconStart + "[icon]".length

        // The ImageSpan is built from the resource id, so the icon is drawn at the drawable's own
        // size, unlike the fixed-size ZhuiKan icon.
        spanOFStr.setSpan(ImageSpan(BasicConfig.getInstance().appContext, R.drawable.icon_exposure_card), iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        message.spannable = spanOFStr
    }
}
