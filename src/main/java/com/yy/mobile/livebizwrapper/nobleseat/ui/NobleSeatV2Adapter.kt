/*
 * Shows up to 20 noble seat entries in a RecyclerView, with an optional leading header cell that
 * holds a single fixed icon. Each content row loads a portrait, an identity icon from a
 * caller-supplied listener, and a contribution value styled by rank. While the header is shown,
 * every adapter position is one greater than its index in the entry list. A call to playAnimation
 * stores a list index and rebinds every row; the row at that index starts a one-time highlight
 * only when its entry's uid equals the logged-in user's uid.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.nobleseat.INobleSeatBizHolder
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol
import com.yy.mobile.livebizwrapper.widget.AnimationCircleView
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Vector

class NobleSeatV2Adapter constructor(private val mContext: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list, capped at 20 entries by setData; rows are bound by index into it.
     */
    private val mInfoList = Vector<NobleSeatProtocol.MobileNobleInfo>()
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mLoadIdentityIconResIdListener: LoadIdentityIconResIdListener? = null
    var nobleSeatBizHolder: INobleSeatBizHolder? = null
    /**
     * List index of a pending highlight animation, or -1 when none is pending; it is compared with
     * the header-adjusted index, not the adapter position.
     */
    private var animationPosition = -1

    private var isShowHeaderView = false

    /**
     * A null argument just clears the list; a longer list is cut to its first 20 entries, so 35
     * entries leave indices 0 to 19.
     */
    fun setData(infoList: Vector<NobleSeatProtocol.MobileNobleInfo>?) {
        mInfoList.clear()
        if (infoList != null) {
            if (infoList.size > 20) {
                mInfoList.addAll(infoList.subList(0, 20))
            } else {
                mInfoList.addAll(infoList)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the internal Vector itself, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    fun getData(): Vector<NobleSeatProtocol.MobileNobleInfo> {
        return mInfoList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header is built in code: a LinearLayout wrapping a 30dp circular icon that is
        // centred vertically and has a 4dp right margin.
        if (viewType == ITEM_TYPE_HEADER) {
            val it = LinearLayout(mContext)
            val noContributionView = CircleCompatImageView(mContext)
            setCircleImageDrawable(noContributionView, R.drawable.noble_open_icon)
            // An empty listener makes the icon clickable, so a tap on it does nothing.
            noContributionView.setOnClickListener { }
            it.addView(noContributionView)
            var lp = LinearLayout.LayoutParams(
                ResolutionUtils.convertDpToPixel(30f, mContext).toInt(),
                ResolutionUtils.convertDpToPixel(30f, mContext).toInt()
            )
            lp.gravity = Gravity.CENTER_VERTICAL
            lp.rightMargin = ResolutionUtils.convertDpToPixel(4f, mContext).toInt()
            noContributionView.layoutParams = lp
            return HeaderViewHolder(it)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nobleseat_v2_layout_seat_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Only adapter position 0 can be the header, and only while the flag is set.
        return if (position == 0 && isShowHeaderView) {
            ITEM_TYPE_HEADER
        } else {
            ITEM_TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int {
        return if (isShowHeaderView) {
            mInfoList.size + 1
        } else {
            mInfoList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Converts the adapter position to a list index, e.g. with the header shown, adapter
            // position 3 reads mInfoList[2].
            val pos = if (isShowHeaderView) {
                position - 1
            } else {
                position
            }
            bindContentViewHolder(pos, holder)

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    // The captured index is checked again at click time because setData may have
                    // shortened the list since this row was bound.
                    if (pos < mInfoList.size) {
                        mOnItemClickListener?.onItemClick(pos, it, mInfoList[pos])
                    }
                }
            })
        }
    }

    private fun bindContentViewHolder(position: Int, holder: ViewHolder) {
        if (mInfoList.isNullOrEmpty()) return
        mInfoList[position]?.also { itemInfo ->
            loadPortrait(itemInfo, holder.headView)

            if (mLoadIdentityIconResIdListener != null) {
                // The listener maps the entry's grade to a drawable id; a result of 0 hides the
                // identity icon.
                val origin = mLoadIdentityIconResIdListener?.loadIdentityIconResId(itemInfo.grade.toInt())
                if(origin == null || origin != 0){
                    holder.nobleIcon.visibility = View.VISIBLE
                    ImageLoader.loadImageResource(
                        origin!!,
                        holder.nobleIcon,
                        ImageConfig.defaultImageConfig()
                    )

                }else{
                    holder.nobleIcon.visibility = View.GONE
                }
            } else {
                holder.nobleIcon.visibility = View.GONE
            }

            loadContribution(position, itemInfo, holder.tvContributeValue, holder.ivHuangguan)

            // All three must hold: this row is the pending index, its circle is not already
            // animating, and the entry belongs to the logged-in user.
            if (animationPosition == position
                && !holder.animationCircleView.isAnimationPlaying()
                && LoginUtil.getUid() == itemInfo.uid.toLong()
            ) {
                // Cleared before the animations start so later rebinds of this row do not replay
                // them; when the uid does not match, the request stays pending.
                animationPosition = -1
                holder.animationCircleView.playAnimation()
                playScaleAnimation(holder.headView)
                playScaleAnimation(holder.animationCircleView)
                playAlphaAnimation(holder.tvContributeInRank)
                playBlingAnimation(holder.tvContributeInRank)
            }
        }
    }

    /**
     * Picks the portrait source in this order: an empty icon URL with an iconIndex other than "0"
     * gives a URL built from the string resource, e.g. iconIndex "3" formats index 3 into it.
     * Next, a null or empty URL, or one containing header/10001.jpg, gets the bundled default
     * portrait. Any other URL is loaded directly. Both Glide loads run only when the activity
     * passes the validity check and use the default portrait as placeholder and error image.
     */
    private fun loadPortrait(itemInfo: NobleSeatProtocol.MobileNobleInfo, portraitIv: CircleCompatImageView) {
        val iconUrl = itemInfo.extend["icon"]
        val iconIndex = itemInfo.extend["iconIndex"]
        if (iconUrl != null && iconUrl.isEmpty() && iconIndex != null && iconIndex.isNotEmpty() && iconIndex != "0") {
            val index = iconIndex.toInt()
            val indexHeadUrl = BasicConfig.getInstance().appContext.getString(R.string.str_friend_head_index_url_format, index)
            if (ActivityCheckUtils.checkActivityValid(mContext)) {
                mContext?.let {
                    Glide.with(it)
                        .asBitmap()
                        .load(indexHeadUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.default_portrait)
                                .error(R.drawable.default_portrait)
                        )
                        .into(portraitIv)
                }
            }
        } else if (StringUtils.isEmpty(iconUrl) || iconUrl!!.contains("header/10001.jpg")) {
            setCircleImageDrawable(portraitIv, R.drawable.default_portrait)
        } else {
            if (ActivityCheckUtils.checkActivityValid(mContext)) {
                mContext?.let {
                    Glide.with(it)
                        .asBitmap()
                        .load(iconUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.default_portrait)
                                .error(R.drawable.default_portrait)
                        )
                        .into(portraitIv)
                }
            }
        }
    }

    /**
     * A failure to load the drawable is only logged, so binding carries on with the image
     * unchanged.
     */
    private fun setCircleImageDrawable(imageView: CircleCompatImageView, resId: Int) {
        try {
            imageView.setImageDrawable(BasicConfig.getInstance().appContext.resources.getDrawable(resId))
        } catch (e: Exception) {
            MLog.info("NobleSeatV2Adapter", "loadPortrait ${e.message}")
        }
    }

    /**
     * rank is the list index, so indices 0, 1 and 2 get the crown image and their own background
     * and text gradient, and every later index hides the crown. Entries without ctbValue hide both
     * the value and the crown.
     */
    private fun loadContribution(rank: Int, itemInfo: NobleSeatProtocol.MobileNobleInfo?, tvCtb: TextView?, ivHuangguan: ImageView?) {
        if (itemInfo == null || tvCtb == null || ivHuangguan == null) {
            return
        }
        if (itemInfo.extend["ctbValue"] != null) {
            tvCtb.visibility = View.VISIBLE
            // Colour, visibility and background are set on every bind because rows are recycled
            // between entries of different ranks.
            tvCtb.setTextColor(Color.parseColor("#ffffff"))
            tvCtb.text = convertToShortString(itemInfo.extend["ctbValue"]!!)
            when (rank) {
                0 -> {
                    ivHuangguan.visibility = View.VISIBLE
                    ivHuangguan.setBackgroundResource(R.drawable.liveroom_ctb_1)
                    tvCtb.setBackgroundResource(R.drawable.bg_ctb_result_drawable1)
                    // The gradient helper is given the text view's current width and height.
                    GradientManager(mContext, Point(tvCtb.width, tvCtb.height)).apply {
                        tvCtb.paint.shader = firstLinearGradient
                    }
                }
                1 -> {
                    ivHuangguan.visibility = View.VISIBLE
                    ivHuangguan.setBackgroundResource(R.drawable.liveroom_ctb_2)
                    tvCtb.setBackgroundResource(R.drawable.bg_ctb_result_drawable2)
                    GradientManager(mContext, Point(tvCtb.width, tvCtb.height)).apply {
                        tvCtb.paint.shader = secondLinearGradient
                    }
                }
                2 -> {
                    ivHuangguan.visibility = View.VISIBLE
                    ivHuangguan.setBackgroundResource(R.drawable.liveroom_ctb_3)
                    tvCtb.setBackgroundResource(R.drawable.bg_ctb_result_drawable3)
                    GradientManager(mContext, Point(tvCtb.width, tvCtb.height)).apply {
                        tvCtb.paint.shader = thirdLinearGradient
                    }
                }
                else -> {
                    ivHuangguan.visibility = View.GONE
                    tvCtb.setBackgroundResource(R.drawable.bg_ctb_value)
                    GradientManager(mContext, Point(tvCtb.width, tvCtb.height)).apply {
                        tvCtb.paint.shader = normalLinearGradient
                    }
                }
            }
        } else {
            tvCtb.visibility = View.GONE
            ivHuangguan.visibility = View.GONE
        }
    }

    /**
     * Shortens large numbers with Chinese units: "123456789" is 1.23456789 hundred million and,
     * rounded down to one decimal, becomes "1.2亿". "156000" is 15.6 ten-thousands, which truncates
     * to "15万". Values under 10000, such as "9999", come back unchanged.
     */
    private fun convertToShortString(value: String): String {
        val doubleValue = value.toDouble()
        return when {
            // 1亿
            doubleValue >= 100000000 -> {
                val df = DecimalFormat("0.0")
                df.roundingMode = RoundingMode.DOWN
                df.format(doubleValue / 100000000) + "亿"
            }

            // Values from ten thousand up to just under one hundred million are shown as whole
            // ten-thousands, dropping the remainder.
            doubleValue >= 10000 -> {
                "${(doubleValue / 10000).toInt()}万"
            }
            else -> value
        }
    }

    /**
     * position is a list index, not an adapter position; the full refresh rebinds every row so the
     * matching one can start its animations.
     */
    fun playAnimation(position: Int) {
        animationPosition = position
        notifyDataSetChanged()
    }

    private fun playScaleAnimation(view: View) {
        val animatorSet = AnimatorSet()
        // Five keyframes over 2000ms give four 500ms steps: hold at 1, grow to 1.1, hold, then
        // shrink back to 1.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f, 1.1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f, 1.1f, 1.1f, 1f)
        animatorSet.duration = 2000
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()
    }

    private fun playAlphaAnimation(view: View) {
        // Eight keyframes over 3500ms give seven 500ms steps, so the view fades in over the first
        // step, stays opaque, and fades out over the last.
        ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f)
            .also { anim ->
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The view is made visible at start and removed at end, so the rank label
                        // appears only while this animation runs.
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                    }
                })
                anim.duration = 3500
                anim.start()
            }
    }

    /**
     * Sweeps a white band across the rank label's text over 1000ms. The band is half the width of
     * the view and its right edge moves from 0 to the full width.
     */
    private fun playBlingAnimation(tv: TextView) {
        var availWidth = tv.width.toFloat()
        // Before layout the width is 0, so a 28dp fallback keeps the sweep range from being empty.
        if (availWidth == 0f) {
            availWidth = ResolutionUtils.convertDpToPixel(28f, mContext)
        }
        val paint = tv.paint
        ValueAnimator.ofFloat(0f, availWidth)
            .apply {
                // sweeps a light band across the text
                addUpdateListener { animation ->
                    val offset = animation.animatedValue as Float
                    // The current text colour is read on each frame so the band's edges blend into
                    // the text.
                    val textColor = tv.currentTextColor
                    paint.shader = LinearGradient(
                        offset - availWidth / 2, 0f, offset, 0f,
                        intArrayOf(textColor, Color.WHITE, textColor), null, Shader.TileMode.CLAMP
                    )
                    tv.invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removing the shader makes the text draw in its plain colour again.
                        paint.shader = null
                        tv.invalidate()
                    }
                })
                duration = 1000
                start()
            }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    public interface OnItemClickListener {
        fun onItemClick(position: Int, item: View, data: NobleSeatProtocol.MobileNobleInfo)
    }

    fun setOnLoadIdentityIconResIdListener(listener: LoadIdentityIconResIdListener) {
        mLoadIdentityIconResIdListener = listener
    }

    interface LoadIdentityIconResIdListener {
        fun loadIdentityIconResId(level: Int): Int
    }

    /**
     * Evicts each entry's portrait from the image cache. The full URL comes from the icon URL and
     * the parsed iconIndex, and the small image config is used. Entries whose built URL is null
     * are skipped.
     */
    fun removeCacheDrawables() {
        if (mInfoList.size > 0) {
            val config = ImageConfig.smallImageConfig()
            for (item in mInfoList) {
                if (item != null && item.extend != null) {
                    val portraitUrl = item.extend["icon"]
                    val iconIndex = item.extend["iconIndex"]
                    val portraitFullUrl = FaceHelperFactory.getFriendHeadUrl(
                        portraitUrl,
                        StringUtils.safeParseInt(iconIndex)
                    )
                    if (portraitFullUrl == null) {
                        continue
                    }
                    ImageLoader.removeBitmapFromCache(portraitFullUrl, config)
                }
            }
        }
    }

    /**
     * Holds the views of one content row, looked up once from nobleseat_v2_layout_seat_item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headView: CircleCompatImageView = itemView.findViewById(R.id.headView)
        val nobleIcon: RecycleImageView = itemView.findViewById(R.id.nobleIcon)

        val ivHuangguan: ImageView = itemView.findViewById(R.id.icon_ctb_rank)
        val tvContributeValue: TextView = itemView.findViewById(R.id.tv_ctb_value)
        val tvContributeInRank: TextView = itemView.findViewById(R.id.tv_ctb_in_rank)
        val animationCircleView: AnimationCircleView = itemView.findViewById(R.id.acv_in_rank)
    }

    /**
     * Has no fields, and onBindViewHolder skips it because it is not a ViewHolder.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Does nothing if the header is already shown, so repeated calls do not refresh the list.
     */
    fun showHeaderView() {
        if (isShowHeaderView) return
        isShowHeaderView = true
        notifyDataSetChanged()
    }

    /**
     * Refreshes only when the header was shown, which shifts every row back by one position.
     */
    fun hideHeaderView() {
        if (isShowHeaderView) {
            isShowHeaderView = false
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * View type values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_CONTENT = 1
    }
}
