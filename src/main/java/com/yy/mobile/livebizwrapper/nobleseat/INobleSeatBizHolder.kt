/*
 * Holds the activity and fragment manager of a noble seat component from onInit until unInit.
 * onInit stores both and then binds events; unInit clears them and then unbinds. getActivity
 * returns the stored activity only while it passes the validity check and is a FragmentActivity.
 * Subclasses supply the personal card, empty-list popup, level icon and marquee behaviour.
 */
package com.yy.mobile.livebizwrapper.nobleseat

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.livebizwrapper.component.BaseLiveBizComponentHolder
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yymobile.core.channel.ChannelMessage

abstract
class INobleSeatBizHolder : BaseLiveBizComponentHolder() {

    private var context : Activity? = null
    protected var fragmentManager : FragmentManager? = null
        private set

    protected open fun onInit(activity: Activity?, fragmentManager: FragmentManager?){
        this.context = activity
        this.fragmentManager = fragmentManager
        onEventBind()
    }

    protected open fun unInit(){
        context = null
        fragmentManager = null
        onEventUnBind()
    }

    override fun getActivity(): FragmentActivity? {
        if(!ActivityCheckUtils.checkActivityValid(context)){
            return null
        }

        // A valid Activity that is not a FragmentActivity still yields null.
        return if(context is FragmentActivity){
            context as FragmentActivity
        } else {
            null
        }
    }

    abstract fun showPersonalCardComponent(uid : Long, iconUrl: String?)

    abstract fun showNobodyInCTBListPopComponent()

    abstract fun getNobleIdentityIconResId(nobleLevel : Int) : Int

    abstract fun showContributorMarquee(message : ChannelMessage?) : Boolean

}
