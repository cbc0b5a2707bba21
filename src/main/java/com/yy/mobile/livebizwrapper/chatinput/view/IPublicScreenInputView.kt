/*
 * Methods the chat input screen offers to its helpers: send result callbacks, hiding its pop,
 * starting a send, and giving access to its host activity and edit field.
 */
package com.yy.mobile.livebizwrapper.chatinput.view

import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.mvp.MvpView

interface IPublicScreenInputView:MvpView {
    fun onSendMessageSuccess()
    fun onSendMessageFail()
    fun hidePop()
    fun triggerSendMsg()

    fun getHostActivity(): FragmentActivity?

    fun getInputEditView(): EditText
}
