/*
 * Loads Android drawables. On vivo phones running API 25, a call made off the main thread is moved
 * onto the main thread, and the calling thread blocks until the load finishes.
 * getDrawableWithCache keeps those main-thread results per resource id in a concurrent map, which
 * uninit clears only when given the tag last passed to init. getFixedSizeNobleImageSafely keeps
 * only its latest result, behind a weak reference. getFixedSizedNobleImage scales a resource
 * bitmap to dp-derived pixel sizes and shares the result through the ImageLoader bitmap cache.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * A single-constant enum, so INSTANCE is the one shared holder of the flag, the map and the tag
 * below.
 */
public enum LiveRoomLoadDrawableWrapper {

    INSTANCE;

    private static final String TAG = "LiveRoomLoadDrawableWrapper";
    /**
     * 当前手机是否为需要切到主线程加载资源的vivo 7.1手机
     */
    private boolean mNeedWrapper = Build.BRAND.contains("vivo") && (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1);
    /**
     * 缓存已经添加过的drawable
     */
    private Map<Integer, Drawable> mCachedDrawableMap = new ConcurrentHashMap<>();

    /**
     * Overwritten on every switched call of getFixedSizeNobleImageSafely, which reads it back
     * straight after its blocking subscribe.
     */
    private WeakReference<Drawable> mCachedFixSizeDrawable = null;

    /**
     * Each init replaces this value, so only the most recent init tag can clear the cache.
     */
    private String mTag = "";

    public void init(@NotNull String tag) {
        this.mTag = tag;
    }

    public void uninit(@NotNull String tag) {
        // A tag that differs from the latest init tag, ignoring case, leaves the map untouched.
        if (tag.equalsIgnoreCase(mTag)) {
            MLog.info(TAG, "clear map");
            mCachedDrawableMap.clear();
        }
    }

    public boolean isMustChangeToUiThread() {
        // On the main thread itself this stays false, because a blocking wait for work queued to
        // the main looper would never finish there.
        return mNeedWrapper && Looper.myLooper() != Looper.getMainLooper();
    }

    /**
     * 获取资源，如果是非主线程调用该方法切符合条件则会转到主线程加载
     */
    public Drawable getDrawableWithCache(final Context context, final int res) {
        // A null context or a resource id of 0 returns null without loading anything.
        if (null != context && res != 0) {
            if (isMustChangeToUiThread()) {
                if (mCachedDrawableMap.containsKey(res)) {
                    MLog.debug(TAG, "get res from cache map");
                    return mCachedDrawableMap.get(res);
                }
                // blockingSubscribe holds the worker thread until the main-thread Single finishes.
                // On success the drawable is stored. On error it is only logged, so the key stays
                // absent and the lookup below returns null.
                getDrawableInMainThread(context, res).blockingSubscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        MLog.info(TAG, "get drawable from uiThread %d", drawable);
                        mCachedDrawableMap.put(res, drawable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.warn(TAG, "get null drawable from uiThread ");
                    }
                });
                return mCachedDrawableMap.get(res);
            } else {
                // The direct path neither reads nor fills the cache.
                return context.getResources().getDrawable(res);
            }
        }
        return null;
    }

    public Flowable<Drawable> getDrawableInMainThread(final Context context, final int res) {
        // subscribeOn(mainThread) runs this body on the main looper, and a null drawable is turned
        // into an error instead of a value.
        return Single.<Drawable>create(new SingleOnSubscribe<Drawable>() {
            @Override
            public void subscribe(SingleEmitter<Drawable> emitter) throws Exception {
                Drawable drawable = context.getResources().getDrawable(res);
                MLog.info(TAG, "get resource change to main thread res = %d", res);
                if (drawable != null) {
                    emitter.onSuccess(drawable);
                } else {
                    emitter.onError(new Exception("get drawable return null"));
                }
            }
        }).toFlowable().subscribeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取贵族的等级图
     */
    public Drawable getFixedSizeNobleImageSafely(final int reSource, final int w, final int h, final Context context) {
        if (INSTANCE.isMustChangeToUiThread()) {
            Single.<Drawable>create(new SingleOnSubscribe<Drawable>() {
                @Override
                public void subscribe(SingleEmitter<Drawable> emitter) throws Exception {
                    MLog.info(TAG, "get resource change to main thread res = %d", reSource);
                    Drawable drawable = getFixedSizedNobleImage(reSource, w, h, context);
                    if (drawable != null) {
                        emitter.onSuccess(drawable);
                    } else {
                        emitter.onError(new Exception("get drawable return null"));
                    }
                }
            }).toFlowable().subscribeOn(AndroidSchedulers.mainThread()).blockingSubscribe(new Consumer<Drawable>() {
                @Override
                public void accept(Drawable drawable) throws Exception {
                    // Before the weak reference is replaced, the previous one is cleared.
                    if (mCachedFixSizeDrawable != null) {
                        mCachedFixSizeDrawable.clear();
                    }
                    mCachedFixSizeDrawable = new WeakReference<Drawable>(drawable);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // After an error the reference is nulled, so the check below returns null and
                    // not a drawable left over from an earlier call.
                    if (mCachedFixSizeDrawable != null) {
                        mCachedFixSizeDrawable.clear();
                        mCachedFixSizeDrawable = null;
                    }
                    MLog.warn(TAG, "get null drawable from uiThread ");
                }
            });
            // get() can itself return null if the drawable has already been garbage-collected.
            if (mCachedFixSizeDrawable != null) {
                MLog.info(TAG, "return drawable");
                return mCachedFixSizeDrawable.get();
            } else {
                MLog.info(TAG, "return null");
                return null;
            }
        } else {
            return getFixedSizedNobleImage(reSource, w, h, context);
        }
    }

    private Drawable getFixedSizedNobleImage(final int reSource, final int w, final int h, final Context context){
        BitmapDrawable baseImage = ImageLoader.getBitmapDrawableFromResource(reSource, ImageConfig.fullImageConfig());
        BitmapDrawable reSize = null;
        // The dp sizes converted to pixels, truncated to int.
        int tw = (int)ResolutionUtils.convertDpToPixel(w, context);
        int th = (int)ResolutionUtils.convertDpToPixel(h, context);
        if(baseImage != null && baseImage.getBitmap() != null){
            // The cache key concatenates the id and both pixel sizes as text. For example, id 7
            // with tw 45 and th 54 gives "74554".
            reSize = ImageLoader.getBitmapFromCache(reSource + "" + tw + th);
            if(reSize == null){
                Bitmap bitmap = baseImage.getBitmap();
                // Filtering is on for a smoother scale. The original bitmap stays as it is, and
                // only the local variable is rebound.
                bitmap = Bitmap.createScaledBitmap(bitmap, tw, th, true);
                reSize = new BitmapDrawable(context.getResources(), bitmap);
                ImageLoader.addBitmapToCache(reSource + "" + tw + th, reSize);
            }
            // The bounds are set to the intrinsic size so that callers can draw the drawable
            // without calling setBounds.
            reSize.setBounds(0, 0, reSize.getIntrinsicWidth(), reSize.getIntrinsicHeight());
        }
        // If the base image or its bitmap is null, the base image, which may be null, is returned
        // unscaled.
        return reSize != null ? reSize : baseImage;
    }

}
