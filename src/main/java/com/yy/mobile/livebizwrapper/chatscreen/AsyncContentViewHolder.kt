/*
 * Shows one async content card in a RecyclerView list and routes taps on it to a target screen.
 * bind() stores the message in a field, fills the avatar, title, optional description and arrow,
 * and sends an exposure event. The click listener is set once in init, so on each tap it reads
 * whatever message was bound last. The tap then branches on videoType: it opens a short video or
 * an async content page, or only logs. A click event is sent in every case.
 */
package com.yy.mobile.livebizwrapper.chatscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.kotlinex.does
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.AsyncContentMessage
import com.yy.mobile.plugin.homeapi.store.HomePageStore
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_WelkinConfigInfoAction
import com.yy.mobile.ui.widget.extend.gone
import com.yy.mobile.ui.widget.extend.safelyClicks
import com.yy.mobile.ui.widget.extend.visible
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.sv.recommend.tianmu.protocol.nano.TinyVideoPush
import com.yymobile.core.CoreFactory
import com.yymobile.core.live.livedata.WelkinConfigInfo
import com.yymobile.core.statistic.IBaseHiidoStatisticCore

import tv.athena.util.infix.inflate

class AsyncContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind(); the click handler reads it, so a tap before binding gets only
     * null-based fallbacks.
     */
    private var data: AsyncContentMessage? = null

    fun bind(msg: AsyncContentMessage) {
        data = msg
        (itemView as? ViewGroup)?.run {
            // The default portrait stays as the placeholder until the cover loads.
            Glide.with(this)
                .load(msg.cover)
                .apply(RequestOptions().placeholder(R.drawable.default_portrait))
                .into(findViewById<ImageView>(R.id.ivAvatar))
            findViewById<TextView>(R.id.tvTitle).text = msg.showTitle
            // A null or empty description hides the content view, so a recycled row does not keep
            // the previous card's text.
            if (msg.showDesc.isNullOrEmpty()) {
                findViewById<View>(R.id.tvContent).gone()
            } else {
                findViewById<View>(R.id.tvContent).visible()
                findViewById<TextView>(R.id.tvContent).text = msg.showDesc
            }
            // the arrow is hidden for video type 3, shown otherwise
            findViewById<ImageView>(R.id.ivArrowRight).run {
                (msg.tinyVideoPushInfo?.videoType == 3).does { gone() } ?: visible()
            }
        }

        // Exposure uses the message's own aid and fromType. A null description becomes an empty
        // string.
        Statistic.expose(msg.aid.toString(), msg.showDesc ?: "", msg.fromType.toString())
    }

    init {
        // Registered once per holder rather than per bind, because recycled rows reuse it with new
        // data.
        itemView.safelyClicks {
            val info = data?.tinyVideoPushInfo
            // A null push info gives a null type, which falls through to the log branch.
            when (info?.videoType) {
                2 -> toSmallVideo(info)
                1 -> toAsyncContent(info)
                else -> MLog.info(TAG, "click type:%s", info?.videoType)
            }

            // Sent even when no navigation happens. Missing aid, text or type are each sent as
            // empty strings.
            Statistic.click(
                info?.aid?.toString() ?: "",
                data?.showDesc ?: "",
                info?.videoType?.toString() ?: ""
            )
        }
    }

    private fun toSmallVideo(info: TinyVideoPush.TinyVideoPushInfo) {
        val url = info.url
        val resid = info.resid
        // Without a url it does not navigate; it only logs a warning.
        if (!url.isNullOrEmpty()) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                .toShortVideoDisplayActivity(
                YYActivityManager.INSTANCE.getCurrentActivity(), resid,
                    url ,null
            )
        } else {
            MLog.warn(TAG, "url is null")
        }
    }

    private fun toAsyncContent(info: TinyVideoPush.TinyVideoPushInfo) {

        // Combines the push info, the bound message's nickname and avatar, and the channel
        // currently being joined into one config.
        val welkinInfo = WelkinConfigInfo().apply {
            aid = info.aid
            nickName = data?.nickname ?: ""
            avatarUrl = data?.avatarUrl ?: ""
            resid = info.resid
            resUrl = info.url
            showText = info.showText
            expressionText = info.expressionText
            dpi = info.dpi
            watchCount = info.watchCount
            snapshotUrl = info.snapshotUrl
            sid = ChannelApi.Factory.get().joiningTopSid
            ssid = ChannelApi.Factory.get().joiningSubSid
            // The channel API gives the template id as a string, so it is parsed to a long here.
            tpl = StringUtils.safeParseLong(ChannelApi.Factory.get().templateId)
        }
        // Dispatched before navigation so the store already holds the config when the route opens.
        HomePageStore.dispatch(HomePageState_WelkinConfigInfoAction(welkinInfo))

        // 跳转异步内容页面
        ARouter.getInstance()
            .build("/Async/content")
            .withString("from", "living_public_screen")
            .navigation()
    }

    /**
     * Exposure and click share one event id and differ by label. Each call does nothing when no
     * statistic core is available.
     */
    object Statistic {
        private const val EVENT_ID = "50409"

        //异步内容外漏
        private const val LABEL_ID_EXPOSE = "0001"

        //异步内容入口点击
        private const val LABEL_ID_CLICK = "0002"

        //异步内容播放
        private const val LABEL_ID_ASYNC_CONTENT_PLAY = "0003"

        internal fun expose(aid: String, text: String, from: String) {
            CoreFactory.getCore(IBaseHiidoStatisticCore::class.java)?.apply {
                val properties = Property()
                properties.putString("aid", aid) // 活动id
                properties.putString("cpwt", text) // 文字
                properties.putString("exp_src", from)
                sendEventStatistic(EVENT_ID, LABEL_ID_EXPOSE, properties)
            }
        }

        internal fun click(aid: String, text: String, cardType: String) {
            CoreFactory.getCore(IBaseHiidoStatisticCore::class.java)?.apply {
                val properties = Property()
                properties.putString("aid", aid) // 活动id
                properties.putString("cpwt", text) // 文字
                properties.putString("cntn_type", cardType)
                sendEventStatistic(EVENT_ID, LABEL_ID_CLICK, properties)
            }
        }


    }

    companion object {
        private const val TAG = "AsyncContentViewHolder"
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AsyncContentViewHolder {
            // Uses attachToRoot false, so the RecyclerView attaches the view itself.
            return AsyncContentViewHolder(
                inflater.inflate(R.layout.item_public_screen_async_content, parent, false)
            )
        }

        fun create(parentView: ViewGroup): AsyncContentViewHolder {
            return AsyncContentViewHolder(
                parentView.inflate(R.layout.item_public_screen_async_content)
            )
        }
    }
}
