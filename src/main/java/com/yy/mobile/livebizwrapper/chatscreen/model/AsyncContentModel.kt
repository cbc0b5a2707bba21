/*
 * Requests an anchor's short-video push card and, when the server reports success, turns it into a
 * chat message in the current entertainment channel. The anchor's user info comes from the cache,
 * or else is fetched alongside the card request and joined with it, so the message can carry a
 * nickname and cover. Entry info from the channel decides whether the card counts as a push card,
 * which changes its source code and where its title and text come from. A separate check decides
 * whether a list being appended holds a card that the visible list does not.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.duowan.mobile.main.kinds.Kinds
import com.yy.mobile.abtest.pushcontent.PushContentABTest
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.AsyncContentMessage
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.sv.recommend.tianmu.protocol.nano.TinyVideoPush
import com.yymobile.core.CoreFactory
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserInfo
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlin.random.Random

class AsyncContentModel {
    companion object {
        private const val TAG = "AsyncContentModel"
    }


    /**
     * Returns the subscription so the caller can dispose of it, or null when the experiment is off
     * or the channel is not Ent_Type; in that case nothing is requested.
     */
    fun loadAsyncContentCardIfNeed(): Disposable? {
        val isShowCard = Kinds.of(PushContentABTest::class.java).isShowAsyncContentCard()
        val channelType = ChannelApi.Factory.get().currentChannelInfo.channelType
        return if (isShowCard && channelType == ChannelInfo.ChannelType.Ent_Type) {
            var aid = ChannelApi.Factory.get().currentTopMicId
            // A top-mic id of 0 means no one is on the mic, so the channel owner's uid is used as
            // the anchor instead.
            if (aid == 0L) aid = ChannelApi.Factory.get().channelOwUid
            val isPushCard = ChannelApi.Factory.get().extendInfo["is_push_room_card"] == "1"// 根据ChannelApi进入直播间时的附带数据判断是否为推送浮层
            // For example, an entry flag of "1" gives fromType 1; a missing or other value gives
            // fromType 2.
            val fromType = if (isPushCard) 1 else 2
            MLog.info(TAG, "requestAsyncContentCard, aid:%s, isPushCard:%s, fromType:%s", aid, isPushCard, fromType)

            val userInfo = CoreFactory.getCore(IUserCore::class.java).getCacheUserInfoByUid(aid)
            if (userInfo == null) {
                // 如果自己缓存中没有，则请求
                val detailUserInfoSingle = CoreFactory.getCore(IUserCore::class.java).requestDetailUserInfo(aid).toSingle()
                val requestCardSingle = requestAsyncContentCard(aid, fromType, CoreFactory.getCore(IHiidoStatisticCore::class.java).hdid)
                // zip emits only after both requests succeed, so a failure of either one skips the
                // message and reaches the error consumer.
                Single.zip(detailUserInfoSingle, requestCardSingle,
                        BiFunction<UserInfo, TinyVideoPush.TinyVideoPushResp, Pair<UserInfo, TinyVideoPush.TinyVideoPushResp>> { t1, t2 -> Pair(t1, t2) })
                        .subscribe(Consumer {
                            val info = it.second.tinyVideoPushInfo
                            MLog.info(TAG, "merge userInfo and card -> resCode:%s info:%s", it.second.resCode, info)
                            if (it.second.resCode == 0) {//Code为0为正确，其余失败。
                                sendChannelMsg(it.first, info, isPushCard)
                            }
                        }, RxUtils.errorConsumer(TAG))
            } else {
                requestAsyncContentCard(aid, fromType, CoreFactory.getCore(IHiidoStatisticCore::class.java).hdid)
                        .subscribe(Consumer {
                            MLog.info(TAG, "requestAsyncContentCard -> resCode:%s info:%s", it.resCode, it.tinyVideoPushInfo)
                            if (it.resCode == 0) {//Code为0为正确，其余失败。
                                sendChannelMsg(userInfo, it.tinyVideoPushInfo, isPushCard)
                            }
                        }, RxUtils.errorConsumer(TAG))
            }
        } else {
            if (isShowCard) MLog.info(TAG, "loadAsyncContentCard fail, channelType: %s", channelType)
            null
        }
    }

    /**
     * Returns true only when viewMessages holds no AsyncContentMessage and appendMessages holds
     * one; a null viewMessages counts as having none, and a null appendMessages gives false.
     */
    fun isAddAsyncContentCard(viewMessages: List<ChannelMessage>?, appendMessages: List<ChannelMessage>?): Boolean {
        var exited = viewMessages?.firstOrNull { it is AsyncContentMessage }
        if (exited == null) {// 如果没有添加过该消息则，加入到会话框
            exited = appendMessages?.firstOrNull {
                it is AsyncContentMessage
            }
            if (exited != null) {
                return true
            }
        }
        return false
    }

    /**
     * 请求异步聊浮层
     */
    private fun requestAsyncContentCard(uid: Long, fromType: Int, hdid: String): Single<TinyVideoPush.TinyVideoPushResp> {
        // Builds the request with the anchor uid, the fromType of 1 or 2 and the device hdid, and
        // sends it as a Single of the typed response.
        val req = TinyVideoPush.TinyVideoPushReq()
        req.uid = uid
        req.fromType = fromType
        req.hdid = hdid
        return CoreFactory.getEntCore().sendAsSingle(TinyVideoPush.TinyVideoPushResp::class.java, req)
    }

    /**
     * @param userInfo 主播用户信息
     * @param info 小视频信息
     */
    private fun sendChannelMsg(userInfo: UserInfo, info: TinyVideoPush.TinyVideoPushInfo, isPushType: Boolean) {
        val msg = AsyncContentMessage()
        msg.aid = info.aid
        msg.nickname = userInfo.nickName
        // An empty snapshot URL falls back to the anchor's avatar.
        msg.cover = if (info.snapshotUrl.isNullOrEmpty()) userInfo.iconUrl else info.snapshotUrl
        msg.tinyVideoPushInfo = info
        if (isPushType) {
            // Values that are missing from the entry info or are not Strings fall back to the
            // anchor's nickname and the server's show text.
            val showTitle = ChannelApi.Factory.get().extendInfo["push_title"] as? String ?: userInfo.nickName
            val showDesc = ChannelApi.Factory.get().extendInfo["push_text"] as? String ?: info.showText
            msg.showTitle = showTitle
            // If both the entry text and the server text are empty, a random fallback description
            // is used.
            msg.showDesc = if (showDesc.isNullOrEmpty()) obtainDescRandomly() else showDesc
            msg.fromType = 1
        } else {
            msg.showTitle = userInfo.nickName
            msg.showDesc = if (info.showText.isNullOrEmpty()) obtainDescRandomly() else info.showText
            msg.fromType = 2
        }
        // The core may be absent, in which case the message is silently dropped.
        CoreFactory.getCore(IChatEmotionCore::class.java)?.appendChannelMsg(msg)
    }

    private fun obtainDescRandomly(): String {
        val arrays = arrayOf(
                "哥哥方便见个面吗？",
                "哥哥我好看吗？",
                "小宝贝想你了",
                "我今天好看吗？",
                "麻烦回我消息。",
                "[图片]",
                "我可以把自己介绍给你吗？",
                "哥哥，你还喜欢我吗？",
                "我想你了",
                "遇见你真好",
                "哥，你能帮我个忙吗",
                "可以认识下吗？",
                "能交个朋友吗？"
        )
        // nextInt returns an index from 0 up to, but not including, the array size, so every index
        // is in range.
        val index = Random.nextInt(arrays.size)
        return arrays[index]
    }
}
