/*
 * Loads an image into an ImageView through Glide, with an optional placeholder and error drawable.
 * The three shorter overloads all pass null for the arguments they lack and forward to the
 * four-argument method, which does all the work. That method shows the placeholder at once, skips
 * Glide entirely when the URL is null or empty, and otherwise starts a request. Failures are
 * handled in the request listener, and successful drawables are set by hand in the custom target.
 */
package com.yy.mobile.livebizwrapper.slidefunction

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.util.log.MLog

object GlideHelper {

    const val TAG = "GlideHelper"

    fun loadImage(imageView: ImageView, imageUrl: String?) {
        loadImage(imageView, imageUrl, null, null)
    }

    /**
     * The resource is passed as the placeholder with no URL, so it is shown directly and no
     * request is made.
     */
    fun loadImage(imageView: ImageView, @DrawableRes drawableRes: Int) {
        loadImage(imageView, null, drawableRes, null)
    }

    fun loadImage(
            imageView: ImageView,
            imageUrl: String?,
            @DrawableRes placeHolderRes: Int?
    ) {
        loadImage(imageView, imageUrl, placeHolderRes, null)
    }

    fun loadImage(
            imageView: ImageView,
            imageUrl: String?,
            @DrawableRes placeHolderRes: Int?,
            @DrawableRes errorRes: Int?
    ) {
        MLog.debug(TAG, "imageUrl=%s,placeHolderRes=%s,errorRes=%s", imageUrl, placeHolderRes, errorRes)
        // The placeholder is set before the URL check, so an empty URL with an error resource ends
        // up showing the error resource: ("", A, B) shows B.
        placeHolderRes?.let { imageView.setImageResource(placeHolderRes) }
        if (TextUtils.isEmpty(imageUrl)) {
            errorRes?.let { imageView.setImageResource(it) }
            return
        }

        Glide.with(imageView.context)
                .load(imageUrl)
                .listener(object: RequestListener<Drawable> {
                    // Returning true marks the failure as handled, so the target gets no failure
                    // callback; with errorRes null the placeholder stays visible.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        errorRes?.let { imageView.setImageResource(it) }
                        return true
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide go on and deliver the drawable to the target
                        // below.
                        return false
                    }

                })
                .into(object: SimpleTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        imageView.setImageDrawable(drawable)
                    }
                })
    }
}
