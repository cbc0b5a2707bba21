// Stand-in for the host's FaceHelperFactory: user head portraits. getFriendHeadUrl gives the url
// a head is loaded from (the user's own portrait url; null when the user has none, whose head is
// then the default image); loadFace loads it into an image view through ImageLoader, with the
// default image as placeholder and on failure.
package com.yy.mobile.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;

public final class FaceHelperFactory {
    private FaceHelperFactory() {
    }

    public enum FaceType {
        FriendFace
    }

    /** index names one of the host's built-in heads, which have no url here. */
    public static String getFriendHeadUrl(String url, int index) {
        return url == null || TextUtils.isEmpty(url.trim()) ? null : url.trim();
    }

    public static void loadFace(String url, int index, FaceType type, ImageView view, ImageConfig config,
                                int defaultResId) {
        String headUrl = getFriendHeadUrl(url, index);
        if (headUrl == null) {
            ImageLoader.loadImageResource(defaultResId, view, config);
        } else {
            ImageLoader.loadImage(headUrl, view, config, defaultResId, defaultResId);
        }
    }
}
