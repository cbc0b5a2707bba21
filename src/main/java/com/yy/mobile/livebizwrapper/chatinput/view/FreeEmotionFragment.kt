/*
 * Inflates the free emotion layout and builds an EmoticonsView over it, tied to the public screen
 * input view's edit field. Picking an emoticon is only logged by the listener here.
 * setPublicChatInputView must run before onCreateView, because the edit view is read only once,
 * when the emoticons view is built; if the input view is unset, null is passed instead.
 */
package com.yy.mobile.livebizwrapper.chatinput.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.RouteDoc
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.widget.emoticons.EmoticonsView
import com.yy.mobile.util.log.MLog

/**
 * Registered for routing under the path below.
 */
@RouteDoc(desc = "直播间免费表情", minVer = "7.16", eg = "yymobile://emotion/free")
@Route(path = "/emotion/free", name = "免费表情")
class FreeEmotionFragment : Component<MvpPresenter<MvpView>, MvpView>() {

    private var emoticonsView: EmoticonsView? = null
    private var mPublicScreenInputView: IPublicScreenInputView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.free_emotion_layout, container, false)
        initEmotionView(view)
        return view
    }

    private fun initEmotionView(view: View) {
        // If the activity check fails, emoticonsView stays null but the inflated layout is still
        // returned.
        if(checkActivityValid()) {
            emoticonsView = EmoticonsView(
                activity as Context,
                view,
                object : EmoticonsView.IEmoticonsMessageListener {
                    // No message is sent from here; the selection only reaches the log.
                    override fun sendMessageFromEmoticon(emoticonText: String) {
                        MLog.debug("FreeEmotionFragment", "select item $emoticonText")
                    }

                },
                mPublicScreenInputView?.getInputEditView()
            )
        }
    }

    fun setPublicChatInputView(publicScreenInputView: IPublicScreenInputView){
        this.mPublicScreenInputView = publicScreenInputView
    }
}
