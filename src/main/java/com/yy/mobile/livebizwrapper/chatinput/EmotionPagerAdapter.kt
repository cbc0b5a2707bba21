/*
 * Supplies one page fragment per EmotionTab, plus a matching icon tab view for
 * PagerSlidingTabStrip. The decorator registered in init is called on selection changes and swaps
 * each tab's icon between its selected and unselected resources. Pages are built in
 * createFragment, either directly or through an ARouter route. Tab data only grows: updateData
 * appends and never replaces.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatinput.view.FreeEmotionFragment
import com.yy.mobile.livebizwrapper.chatinput.view.IPublicScreenInputView
import com.yy.mobile.ui.widget.PagerSlidingTabStrip

class EmotionPagerAdapter(val context: Context?, fm: FragmentManager, tabStrip: PagerSlidingTabStrip, private val publicScreenInputView: IPublicScreenInputView) : FragmentPagerAdapter(fm), PagerSlidingTabStrip.CustomTabProvider {
    private val data = mutableListOf<EmotionTab>()

    init {
        tabStrip.setUnderlineColor(android.R.color.transparent)
        tabStrip.setTabDecorator(object : PagerSlidingTabStrip.CustomTabDecorator {
            override fun onSelected(position: Int, selected: Boolean, view: View) {
                updateTabSelectedStatus(position, selected, view)
            }
        })
    }

    //data bindings
    fun updateData(li: List<EmotionTab>) {
        // An empty list is ignored with no refresh; a non-empty list is appended, so passing the
        // same tabs twice duplicates them.
        if (!li.isNullOrEmpty()) {
            data.addAll(li)
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment {
        val item = data[position]
        return createFragment(item.uri)
    }

    override fun getCount() = data.size

    // page viewTab
    override fun getPageViewLayout(position: Int): View {
        val item = data[position]
        // Inflating with a null parent means the tab root's own layout params from XML are not
        // applied here.
        val emotionTab = LayoutInflater.from(context).inflate(R.layout.emotion_tab, null)
        val imageViewIcon = emotionTab.findViewById<ImageView>(R.id.image_icon)
        // Every tab starts on its unselected icon until the decorator reports it selected.
        imageViewIcon.setImageResource(item.unselectedIconRes)
        return emotionTab
    }

    private fun createFragment(uri: String): Fragment {
        val fragment = if ("/emotion/free" == uri) {
            FreeEmotionFragment()
        } else {
            // Any other uri is resolved by ARouter and cast, so a route that yields null or a
            // non-Fragment throws here.
            ARouter.getInstance().build(uri).navigation() as Fragment
        }
        // Checked after both branches, so a routed uri that resolves to a FreeEmotionFragment also
        // gets the input view.
        if (fragment is FreeEmotionFragment) {
            fragment.setPublicChatInputView(publicScreenInputView)
        }
        return fragment
    }

    private fun updateTabSelectedStatus(position: Int, selected: Boolean, view: View) {
        val item = data[position]
        val imageViewIcon = view.findViewById<ImageView>(R.id.image_icon)
        val iconRes = if (selected)
            item.selectedIconRes
        else
            item.unselectedIconRes

        imageViewIcon.setImageResource(iconRes)
    }

    class EmotionTab {
        var unselectedIconRes: Int = 0
        var selectedIconRes: Int = 0
        var uri: String = ""
    }
}
