// Stand-in for the host's ImageLoader: loads images through Glide and keeps a memory cache of
// bitmaps (an LRU of an eighth of the heap) keyed by url plus ImageConfig size, or by a key of the
// caller's. loadImage / loadImageResource fill an ImageView (main thread); loadBitmap fetches a
// bitmap and answers its listener on the main thread; preloadBitmap fetches into the cache (from
// any thread), once per url and size at a time. Without the app context (BasicConfig) or with an
// empty url nothing is fetched. Resource images (placeholders too) are resolved here and handed to
// Glide as drawables: Glide's own resource decoding needs appcompat, which the app does not have.
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.util.log.MLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> PRELOADING = Collections.synchronizedSet(new HashSet<>());
    private static final LruCache<String, BitmapDrawable> CACHE =
            new LruCache<String, BitmapDrawable>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    Bitmap bitmap = value.getBitmap();
                    return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
                }
            };

    private ImageLoader() {
    }

    /** Told how a loadBitmap ended, on the main thread. */
    public interface BitmapLoadListener {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed(Exception e);
    }

    // ---- memory cache

    public static BitmapDrawable getBitmapFromCache(String key) {
        return key == null ? null : CACHE.get(key);
    }

    public static BitmapDrawable getBitmapFromCache(String url, ImageConfig config) {
        return getBitmapFromCache(key(url, config));
    }

    public static void addBitmapToCache(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            CACHE.put(key, drawable);
        }
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable, ImageConfig config) {
        addBitmapToCache(key(url, config), drawable);
    }

    public static void removeBitmapFromCache(String url, ImageConfig config) {
        String key = key(url, config);
        if (key != null) {
            CACHE.remove(key);
        }
    }

    /** The resource decoded at the config's size, cached after the first decode; null if it cannot be. */
    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig config) {
        String key = "res:" + resId + "#" + sizeOf(config);
        BitmapDrawable cached = CACHE.get(key);
        if (cached != null && cached.getBitmap() != null && !cached.getBitmap().isRecycled()) {
            return cached;
        }
        BitmapDrawable drawable = ImageUtil.getBitmapDrawableFromResource(resId, config);
        addBitmapToCache(key, drawable);
        return drawable;
    }

    // ---- fetching bitmaps

    /**
     * Fetches url at the config's size into the cache (getBitmapFromCache(url, config) finds it
     * afterwards). defaultResId is the caller's stand-in while it is missing: nothing is cached for
     * a url that fails to load.
     */
    public static void preloadBitmap(String url, ImageConfig config, int defaultResId) {
        Context context = BasicConfig.getInstance().getAppContext();
        String key = key(url, config);
        if (context == null || key == null || CACHE.get(key) != null || !PRELOADING.add(key)) {
            return;
        }
        fetch(context, url, config, new BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                PRELOADING.remove(key);
                addBitmapToCache(key, new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed(Exception e) {
                PRELOADING.remove(key);
                MLog.info(TAG, "preload failed: %s", url);
            }
        });
    }

    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                MAIN.post(() -> listener.onLoadFailed(new IllegalArgumentException("no context or url")));
            }
            return;
        }
        fetch(context, url, null, new BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (listener != null) {
                    MAIN.post(() -> listener.onResourceReady(bitmap));
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (listener != null) {
                    MAIN.post(() -> listener.onLoadFailed(e));
                }
            }
        });
    }

    /** Starts a Glide fetch of url; the listener hears on Glide's thread. */
    private static void fetch(Context context, String url, ImageConfig config, BitmapLoadListener listener) {
        int width = config != null && config.getWidth() > 0 ? config.getWidth() : Target.SIZE_ORIGINAL;
        int height = config != null && config.getHeight() > 0 ? config.getHeight() : Target.SIZE_ORIGINAL;
        try {
            Glide.with(context.getApplicationContext() != null ? context.getApplicationContext() : context)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            listener.onLoadFailed(e != null ? e : new Exception("load failed: " + url));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            listener.onResourceReady(resource);
                            return false;
                        }
                    })
                    .submit(width, height);
        } catch (RuntimeException e) {
            listener.onLoadFailed(e);
        }
    }

    // ---- filling image views

    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholderResId) {
        loadImage(url, view, config, placeholderResId, placeholderResId);
    }

    /** Loads url into view, showing placeholderResId meanwhile and errorResId if it fails (0: none). */
    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholderResId, int errorResId) {
        if (!canLoadInto(view)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            int fallback = errorResId != 0 ? errorResId : placeholderResId;
            if (fallback != 0) {
                view.setImageResource(fallback);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        RequestOptions options = options(config);
        if (placeholderResId != 0) {
            options = options.placeholder(view.getContext().getDrawable(placeholderResId));
        }
        if (errorResId != 0) {
            options = options.error(view.getContext().getDrawable(errorResId));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadImageResource(int resId, ImageView view, ImageConfig config) {
        if (!canLoadInto(view)) {
            return;
        }
        Glide.with(view).load(view.getContext().getDrawable(resId)).apply(options(config)).into(view);
    }

    private static RequestOptions options(ImageConfig config) {
        RequestOptions options = new RequestOptions();
        if (config != null && config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        return options;
    }

    /** Glide refuses to load for an activity that is gone. */
    private static boolean canLoadInto(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static String key(String url, ImageConfig config) {
        return TextUtils.isEmpty(url) ? null : url + "#" + sizeOf(config);
    }

    private static String sizeOf(ImageConfig config) {
        return config == null ? "0x0" : config.getWidth() + "x" + config.getHeight();
    }
}
