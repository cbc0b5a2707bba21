/*
 * Sends a barrage message through the danmu core as a suspend extension on ChatInputPresenter,
 * then passes the result back to the presenter's view. Newlines are stripped before sending. A
 * zero response code sends a union report of barrage type and refreshes the view's barrage type
 * list and state. A nonzero code hands the returned message to the view, and a request failure is
 * only logged.
 */
package com.yy.mobile.ui.chatemotion

import com.duowan.mobile.basemedia.api.statistic.audiencevideo.IUnionReportCore
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.MsgType
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ent.onFailure
import com.yymobile.core.ent.onSuccess

suspend fun ChatInputPresenter.sendDanmuRequest(info: BarrageInfo, msg: String) {
    val danmuCore = CoreFactory.getCore(IDanmuCore::class.java)
    // Newlines are removed so multi-line input goes out as one line, e.g. "hi\nthere" becomes
    // "hithere".
    val content = msg.replace("\n", "")
    MLog.info("ChatInputPresenter", "sendDanmu: $content")
    danmuCore.sendDanmu(info.barrageId, info.priId, content)
        .onSuccess {
            if (it.code.toInt() == 0) {
                // The report is skipped when no report core is available; msgType is set first so
                // sendMsg reports this as a barrage.
                ICoreManagerBase.getCore(IUnionReportCore::class.java)?.let { reportCore ->
                    reportCore.msgType = MsgType.MSG_TYPE_BARRAGE
                    reportCore.sendMsg()
                }
                MLog.info("ChatInputPresenter", "list:${it.barrageInfoList}")
                // The view is nullable, so if the presenter has no view these updates are simply
                // skipped.
                view?.setDanmuTypeListData(it.barrageInfoList)
                view?.updateDanmuUi(true)
            } else {
                view?.onSendDanmuError(it.msg)
            }
        }.onFailure { error ->
            MLog.error("ChatInputPresenter", "sendDanmu error:", error)
        }
}
