/*
 * Placeholder audience holder that reports itself unused and shows a loading toast when the mic is
 * clicked.
 */
package com.yy.mobile.livebizwrapper.audience

import androidx.fragment.app.FragmentManager
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot

class DefaultOnlineAudienceBizHolder : IOnlineAudienceBizHolder() {

    override fun isValid(): Boolean = false

    override fun doOnlineMicClick(root: IComponentRoot?, fragmentManager: FragmentManager?) {
        showLoadingToast()
    }
}
