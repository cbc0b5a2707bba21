/*
 * Runs a bullet-comment pipeline in three stages. Subclasses turn chat messages into styled text
 * and call addGunPowder, which puts a DanmuData on a blocking queue. A background thread started
 * by checkTask takes one item about every 300 ms, builds a BitmapGunPowder and files it into one
 * of three lists under the instance lock. The danmaku view then calls the IDanmuOpenStatus
 * returned by getDanmuOpenStatus with a map of free tracks, and the push methods poll those lists
 * under the same lock and send each rendered item to the view. stopDanmu ends the thread and
 * empties every stage, and the master on/off switch is kept in CommonPref.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.basicgunview.IDanmukuView;
import com.yy.mobile.ui.basicgunview.bulletscreen.DanmuOpenStatusType;
import com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean.BitmapGunPowder;
import com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean.DanmuData;
import com.yy.mobile.ui.basicgunview.bulletscreen.util.DanMuPosition;
import com.yy.mobile.ui.basicgunview.newgunpower.GunNewPower;
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuOpenStatus;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.channel.ChannelMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 弹幕工具类
 */
public abstract class DanMuUtil {
    private static final String TAG = "DanMuUtil";
    /**
     * Worker thread created by init; it is null until checkTask runs and again after stopDanmu, so
     * the next checkTask starts a fresh thread.
     */
    private Thread task;
    /**
     * Run flag shared by the worker loop and the push methods: init sets it true, stopDanmu sets
     * it false, and the push methods return early while it is false.
     */
    private AtomicBoolean door = new AtomicBoolean(true);
    /**
     * Unbounded hand-off from producer threads to the worker; addGunPowder resets everything once
     * it holds more than 200 items.
     */
    protected BlockingQueue<DanmuData> que;
    /**
     * The three lists below are read and written only while holding the DanMuUtil instance lock,
     * except where pushInvincibleDanmu sends invincible items without touching them.
     */
    private LinkedList<BitmapGunPowder> priorityDanmu;
    private LinkedList<BitmapGunPowder> normalDanmu;
    private LinkedList<BitmapGunPowder> myDanmu;

    /**
     * 弹幕字体大小
     */
    public int getDanmuTextSize() {
        return mDanmuTextSize;
    }
    /**
     * 弹幕字体大小
     */
    public void setDanmuTextSize(int danmuTextSize) {
        this.mDanmuTextSize = danmuTextSize;
    }


    /**
     * 待发射的弹幕数量，达到上限时清空缓存
     **/
    private AtomicInteger danmuCount = new AtomicInteger();
    /**
     * When the worker sees the count reach 80, it drops every listed item and restarts the count
     * at zero, so the backlog stays bounded.
     */
    private static final int MY_DANMU_COUNT_LIMIT = 80;

    /**
     * Passed to BitmapGunPowder.convert before each item is sent.
     */
    private boolean mSurfaceView = false;
    /**
     * Held weakly so this helper does not keep the view alive; every send checks that the referent
     * is still present.
     */
    private WeakReference<IDanmukuView> mDanmuView = null;

    /**
     * 弹幕信息的TextView
     */
    private TextView mDanmuTextView;
    /**
     * Size in sp, applied to the template TextView by initDanmuTextView.
     */
    private int mDanmuTextSize = 14;
    /**
     * Set by open and cleared by stopDanmu; the track callbacks also run while closed, but only
     * when they receive a non-null track map.
     */
    private boolean openStatus = false;
    /**
     * Read by isValidPosition for the game-template push; it must be set before that push runs,
     * because the switch reads it directly.
     */
    private DanMuPosition mCurrentPosition;
    /**
     * 是否启用弹幕的总开关
     */
    private boolean mDanmuEnabled;

    /**
     * Rich-text features and smile codes filled in the constructor for subclasses to use when
     * building spannables.
     */
    protected List<RichTextManager.Feature> features;
    protected HashSet<String> emotionMap;
    private boolean ignoreOrientation = false;

    /**
     * Builds the queue and the three lists, then reads the stored enabled flag; the worker thread
     * is not started here but later by checkTask.
     */
    protected DanMuUtil() {
        features = new ArrayList<>();
        emotionMap = new HashSet<String>(500);
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        //新表情功能
        features.add(RichTextManager.Feature.NOBLEEMOTION);
        //贵族时送礼动画表情
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION);
        //非Emoji表情
        emotionMap.addAll(Arrays.asList(EmoticonFilter.getAllSmileCodes()));

        // A LinkedBlockingQueue, so que.take in the worker blocks until a producer adds an item.
        que = new LinkedBlockingQueue<>();
        priorityDanmu = new LinkedList<>();
        normalDanmu = new LinkedList<>();
        myDanmu = new LinkedList<>();
        // Reads the key from getDanmu_enabledString, with true as the default when nothing is
        // stored yet.
        mDanmuEnabled = isDanmuEnabledFromPreference();
        MLog.info(TAG, "init DanmuEnabled:" + mDanmuEnabled);
    }


    public boolean isSurfaceView() {
        return mSurfaceView;
    }

    public void setSurfaceView(boolean isSurfaceView) {
        this.mSurfaceView = isSurfaceView;
    }

    /**
     * Returns null both when no view was set and when the weakly held view has been collected.
     */
    public IDanmukuView getDanmuView() {
        if (null != mDanmuView && mDanmuView.get() != null) {
            return mDanmuView.get();
        }
        return null;
    }


    public void setDanmuView(IDanmukuView danmuView) {
        mDanmuView = new WeakReference<IDanmukuView>(danmuView);
    }

    /**
     * 加载勋章图片
     *
     * @param context                上下文
     * @param sp                     要设置勋章的文本
     * @param defalutImgResId        加载错误时默认使用的图片
     * @param preferredWidthInPixel  勋章需要的宽度
     * @param preferredHeightInPixel 勋章需要的高度
     * @param medalUrl               勋章的加载地址，这里有预加载动作
     */
    public void loadMedal(Context context, final SpannableStringBuilder sp, final int defalutImgResId, final int preferredWidthInPixel,
                          final int preferredHeightInPixel, final String medalUrl) {
        // Without a URL nothing is added to the text.
        if (FP.empty(medalUrl)) {
            return;
        }
        // Starts a preload for later calls; the cache read below can still miss on this call, in
        // which case the default resource is used.
        ImageLoader.preloadBitmap(medalUrl, ImageConfig.fullImageConfig(), defalutImgResId);
        BitmapDrawable medalDrawable = ImageLoader.getBitmapFromCache(medalUrl, ImageConfig.fullImageConfig());
        if (medalDrawable == null) {
            medalDrawable = ImageUtil.getBitmapDrawableFromResource(preferredWidthInPixel, preferredHeightInPixel, defalutImgResId);
        }

        // The size passed to the fallback only shapes the fallback bitmap; the bounds set here,
        // 50.5 by 21.5 dp, are what the span draws at in both cases.
        int newWidth = (int) ResolutionUtils.convertDpToPixel(50.5f, context);
        int newHeight = (int) ResolutionUtils.convertDpToPixel(21.5f, context);
        medalDrawable.setBounds(0, 0, newWidth, newHeight);
        // Replaces the first character with the medal image, so sp must hold at least one
        // character, usually a placeholder.
        sp.setSpan(new CustomImageSpan(medalDrawable, 2.0f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 贵族的图片处理
     * @param reSource    R.
     * @param w             宽度
     * @param h             高度
     * @param context       上下文
     * @return              图片
     */
    public Drawable getFixedSizedNobleImage(int reSource, int w, int h, Context context){
        // Scales a resource image to w by h dp and caches the result; it returns null if the
        // resource cannot be loaded, and the unscaled image if no bitmap can be read from it.
        BitmapDrawable baseImage = ImageLoader.getBitmapDrawableFromResource(reSource,ImageConfig.fullImageConfig());

        BitmapDrawable reSize = null;
        int tw = (int) ResolutionUtils.convertDpToPixel(w, context);
        int th = (int) ResolutionUtils.convertDpToPixel(h, context);
        if(baseImage != null){
            // The cache key joins the resource id, pixel width and pixel height as text; for
            // example, id 123 at 40 by 20 px gives "1234020".
            reSize = ImageLoader.getBitmapFromCache(reSource + ""+tw+th);
            if (reSize == null) {
                Bitmap bitmap = baseImage.getBitmap();
                if(bitmap == null){
                    return null;
                }
                // Scales to exact pixel size with filtering, ignoring the source aspect ratio.
                bitmap = Bitmap.createScaledBitmap(bitmap, tw, th, true);
                reSize = new BitmapDrawable(context.getResources(), bitmap);
                ImageLoader.addBitmapToCache(reSource + ""+tw+th, reSize);
            }
            // Bounds are reset on each call, including cache hits, so the drawable reports its
            // scaled size.
            reSize.setBounds(0, 0,reSize.getIntrinsicWidth(), reSize.getIntrinsicHeight());
        }

        return reSize != null ? reSize: baseImage ;
    }

    /**
     * 初始化弹幕的内容布局。
     * 在此做textview 加入布局处理
     */
    protected void initDanmuTextView(Context context) {
        // Inflated only once and never attached to a parent; a failed inflate is logged and
        // retried on the next call.
        if (mDanmuTextView == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) BasicConfig.getInstance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.danmu_message_item, null);
                mDanmuTextView = view.findViewById(R.id.tv_danmu_content);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
        if (mDanmuTextView != null) {
            // Text size is reapplied on every call, so a later setDanmuTextSize takes effect on
            // the next validity check.
            mDanmuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDanmuTextSize());
        }
    }

    /**
     * Dropping the template makes the next initDanmuTextView inflate a new one.
     */
    public void clear() {
        mDanmuTextView = null;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, " clearPublicChatMedal ");
        }
    }

    public void setIgnoreOrientation(boolean ignoreOrientation) {
        this.ignoreOrientation = ignoreOrientation;
    }


    /**
     * Forwards every field of danmuData but uses the given spannable in place of danmuData.span;
     * the queued copy gets no background drawable.
     */
    protected void addDanMuData(Spannable spannable, DanmuData danmuData){
        addGunPowder(spannable, danmuData.priority, danmuData.textColor, danmuData.lineNum, danmuData.senderUid, danmuData.backGround, danmuData.contend, danmuData.pureText, danmuData.isReplay, danmuData.isGiftMessage, danmuData.isAir);
    }

    /**
     * 竖屏且不忽略方向时不显示弹幕
     */
    protected boolean checkValid(Context context) {

        // Ensures the template TextView exists and has the current size before any item is built
        // with it.
        initDanmuTextView(context);
        // In portrait, danmaku are rejected unless setIgnoreOrientation(true) was called;
        // otherwise both the master switch and the open state must be on.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !ignoreOrientation){
            return false;
        }
        return isDanmuEnabled() && isOpen();
    }



    /**
     * Synchronized so that two concurrent callers cannot both see a null task and start two
     * workers.
     */
    public synchronized void checkTask(Context context) {
        if (null == task) {
            init(context);
        }
    }

    /**
     * 添加中间的at
     * @param message           message
     * @param spannable         text
     * @param context           context
     * @return                  content
     */
    public abstract Spannable addMentel(ChannelMessage message, Spannable spannable, Context context);

    /**
     * 单条文本弹幕
     *
     * @param message
     * @param context
     */
    public abstract void appendDanmu(ChannelMessage message, Context context);

    public abstract void appendSpannableDanMu(ChannelMessage message, Context context);

    /**
     * Read by the default track callback: when true, pushInvincibleDanmu is used in place of
     * pushDanmu.
     */
    public abstract boolean needInvincibleDanmu();

    /**
     * Called once per track that gets an invincible item; returning null stops that push pass.
     */
    public abstract GunNewPower getInvincibleDanmu();


    /**
     * 对spannable设置文本颜色和昵称颜色
     * @return Spanned
     */
    public Spannable setSpanColor(ChannelMessage message, Spannable spannable, int nicknameColor, int textColor) {
        if (spannable == null) {
            return null;
        }
        // The text colour covers the whole span, and the nickname colour is added second, over it,
        // on the nickname range only.
        ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);
        spannable.setSpan(textSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(message.nickname)) {
            return spannable;
        }
        //设置昵称的颜色
        int start = spannable.toString().indexOf(message.nickname);
        // Only the first occurrence of the nickname is coloured; for "Tom: hi" with nickname
        // "Tom", start is 0 and the span covers 0 to 3.
        if (start >= 0 && start < spannable.length()) {

            ForegroundColorSpan nicknameColorSpan = new ForegroundColorSpan(nicknameColor);
            spannable.setSpan(nicknameColorSpan, start, start
                    + message.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    /**
     * Sets only foreground colours, exactly as setSpanColor does; no background span is applied
     * here.
     */
    public Spannable setSpanColorAndBackground(ChannelMessage message, Spannable spannable, @ColorInt int nickNameColor, @ColorInt int textColor) {
        if (spannable == null) {
            return null;
        }
        ForegroundColorSpan nicknameColorSpan = new ForegroundColorSpan(nickNameColor);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);
        spannable.setSpan(textSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.isEmpty(message.nickname)) {
            return spannable;
        }
        //设置昵称的颜色
        int start = spannable.toString().indexOf(message.nickname);
        if (start >= 0 && start < spannable.length()) {
            spannable.setSpan(nicknameColorSpan, start, start
                    + message.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;

    }

    /**
     * 把一条弹幕加入待处理队列
     *
     * @param priority
     * @param color
     * @param lineNum
     * @param senderUid
     */
    protected void addGunPowder(Spannable span, int priority, int color, int lineNum, long senderUid, int backGround, String contend, String pureText,
                                                                                    boolean isReplay, boolean isGift, boolean isAir) {

        /**
         * 队列积压过多时重置弹幕，并保持打开状态
         */
        if (que.size() > 200) {
            // stopDanmu empties the queue and lists, ends the worker, sets task to null and clears
            // the open flag; open(true) restores only the flag, and the worker stays stopped until
            // checkTask is called again.
            stopDanmu();
            open(true);
        }
        // The queue keeps the data only; the bitmap is built on the worker thread, not on the
        // caller's thread.
        DanmuData data = new DanmuData(span, pureText, priority, color, lineNum, senderUid);
        data.priority = priority;
        data.contend = contend;
        data.backGround = backGround;
        data.isReplay = isReplay;
        data.isGiftMessage = isGift;
        data.isAir = isAir;
        data.pureText = pureText;
        que.add(data);

    }

    /**
     * Same as the overload above but also carries a background drawable to the worker.
     */
    protected void addGunPowder(Spannable span, int priority, int color, int lineNum, long senderUid, int backGround, String contend, String pureText,
                                                                                    boolean isReplay, boolean isGift, boolean isAir, Drawable bgDrawable) {

        /**
         * 队列积压过多时重置弹幕，并保持打开状态
         */
        if (que.size() > 200) {
            stopDanmu();
            open(true);
        }
        DanmuData data = new DanmuData(span, pureText, priority, color, lineNum, senderUid);
        data.priority = priority;
        data.contend = contend;
        data.backGround = backGround;
        data.isReplay = isReplay;
        data.isGiftMessage = isGift;
        data.isAir = isAir;
        data.pureText = pureText;
        data.bgDrawable = bgDrawable;
        que.add(data);

    }

    private void init(Context context) {
        // The loop exits on a false door or on an interrupt; stopDanmu does both, and an interrupt
        // during take or sleep lands in the InterruptedException handler.
        task = new Thread("pluginlivebasebiz DanmuTask") {
            public void run() {
                try {
                    while (door.get()) {
                        // Blocks while the queue is empty, so an idle worker uses no CPU.
                        DanmuData tmp = que.take();
                        if (null == tmp) {
                            continue;
                        }
                        // Builds each item with the application context and the shared template
                        // TextView, which is null if initDanmuTextView never ran.
                        BitmapGunPowder tmpPowder = new BitmapGunPowder(tmp.priority, tmp.backGround, tmp.contend,
                                BasicConfig.getInstance().getAppContext(), mDanmuTextView);
                        tmpPowder.span = tmp.span;
                        tmpPowder.textColor = tmp.textColor;
                        tmpPowder.mTextSize = tmp.textSize;
                        tmpPowder.senderUid = tmp.senderUid;
                        tmpPowder.isReplay = tmp.isReplay;
                        tmpPowder.isGiftMessage = tmp.isGiftMessage;
                        tmpPowder.isAir = tmp.isAir;
                        tmpPowder.pureText = tmp.pureText;
                        tmpPowder.bgDrawable = tmp.bgDrawable;
                        // The lists are shared with the push methods, which take from them
                        // under the same lock.
                        synchronized (DanMuUtil.this) {
                        // The limit is checked before the new item is added, so at most 80 items
                        // are listed at once and the newest item survives a reset.
                        if (danmuCount.get() >= MY_DANMU_COUNT_LIMIT) {
                            priorityDanmu.clear();
                            normalDanmu.clear();
                            myDanmu.clear();
                            danmuCount.set(0);
                        }

                        danmuCount.incrementAndGet();

                        addDanmu(tmpPowder);
                        }
                        // Paces intake to at most about three items per second, whatever the push
                        // rate is.
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    // Interruption is the normal way stopDanmu ends the thread, so it is logged as
                    // a normal end.
                    MLog.info("DanmuTaskLog", "DanMu thread end normal");
                } catch (Throwable t) {
                    MLog.info("DanmuTaskLog", "DanMu thread end error" + t.toString());
                }
            }

        };
        // The door is reopened before start so that a thread created after stopDanmu enters its
        // loop.
        door.set(true);
        task.start();
    }

    /**
     * Called only under the instance lock from the worker. An item whose isme flag is set and
     * whose p field exceeds 10 goes to myDanmu; otherwise a p above 0 goes to priorityDanmu, and
     * anything else goes to normalDanmu.
     */
    private void addDanmu(BitmapGunPowder bitmapGunPowder) {
        if (bitmapGunPowder.isme && bitmapGunPowder.p > 10) {
            myDanmu.add(bitmapGunPowder);
        } else if (bitmapGunPowder.p > 0) {
            priorityDanmu.add(bitmapGunPowder);
        } else {
            normalDanmu.add(bitmapGunPowder);
        }
    }

    /**
     * Type 0 fills tracks from the last index down with the best item for each, type 2 does the
     * same limited to isValidPosition, and any other value uses the default layout.
     */
    public IDanmuOpenStatus getDanmuOpenStatus(@DanmuOpenStatusType int status) {
        switch (status) {
            //从底部冒到顶端
            case 0:

                return new IDanmuOpenStatus() {

                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> gunMap) {
                        // Runs when the master switch is on and either danmaku are open or a track
                        // map was supplied.
                        if(isDanmuEnabled() && (isOpen()||null !=gunMap)) {
                            pushDanmuFromButtomToTop(gunMap);
                        }
                    }
                };
            //游戏模板，只在当前位置允许的轨道发射
            case 2:

                return new IDanmuOpenStatus() {

                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> gunMap) {
                        if(isDanmuEnabled() && (isOpen()||null !=gunMap)) {
                            pushDanmuForGameTemplate(gunMap);
                        }
                    }
                };
            //默认样式
            default:

                return new IDanmuOpenStatus() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> gunMap) {
                        // Returns early under the inverse of the other callbacks' guard, so all
                        // three run under the same condition.
                        if(!isDanmuEnabled()||(!isOpen()&&null ==gunMap)) {
                            return;
                        }
                        if(needInvincibleDanmu()){
                            pushInvincibleDanmu(gunMap);
                        } else {
                            pushDanmu(gunMap);
                        }
                    }
                };
        }
    }


    /**
     * 默认推弹幕：
     * 最后一条轨道优先推自己的和优先级高的弹幕，其余轨道推普通弹幕
     *
     * @param gunMap
     */
    private void pushDanmu(HashMap<Integer, Boolean> gunMap) {
        // Holds the lock for the whole pass so the worker cannot file or clear items halfway
        // through.
        synchronized (this) {

            if (door.get() == false) {
                return;
            }
            BitmapGunPowder tmp = null;
            // Walks tracks from the highest index down, using gunMap.get(i) as the free flag, so
            // keys must run from 0 to size minus 1.
            for (int i = gunMap.size() - 1; i >= 0; i--) {
                if (gunMap.get(i)) {
                    // Only the last track takes own items first, then priority items, then normal
                    // ones; with four tracks all free, track 3 may get an own item while 2, 1 and
                    // 0 get normal items only.
                    if (i == gunMap.size() - 1) {
                        tmp = null;
                        if (myDanmu.size() != 0) {
                            tmp = myDanmu.poll();

                        } else if (priorityDanmu.size() != 0) {
                            tmp = priorityDanmu.poll();
                        } else {
                            tmp = normalDanmu.poll();
                        }
                    } else {
                        tmp = normalDanmu.poll();
                    }

                    if (null != tmp) {
                        // Rendering happens here, on the calling thread, just before the send.
                        tmp.convert(isSurfaceView());

                        // A powder whose bitmap failed to render is dropped but still counted as
                        // pushed.
                        if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                            mDanmuView.get().sendGunPower(tmp, i);
                        }
                        danmuCount.decrementAndGet();
                        tmp = null;
                    }
                }
            }

        }
    }

    /**
     * 推弹幕：
     * 1、底部推向顶部
     *
     * @param gunMap
     */
    private void pushDanmuFromButtomToTop(HashMap<Integer, Boolean> gunMap) {
        // Like pushDanmu, except every free track takes an own item first, then a priority item,
        // then a normal one.
        synchronized (this) {

            if (!door.get()) {
                return;
            }
            BitmapGunPowder tmp = null;
            for (int i = gunMap.size() - 1; i >= 0; i--) {
                if (gunMap.get(i)) {
                    tmp = null;
                    if (myDanmu.size() != 0) {
                        tmp = myDanmu.poll();
                    } else if (priorityDanmu.size() != 0) {
                        tmp = priorityDanmu.poll();
                    } else {
                        tmp = normalDanmu.poll();
                    }
                    if (null != tmp) {
                        tmp.convert(isSurfaceView());
                        if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                            mDanmuView.get().sendGunPower(tmp, i);
                        }
                        danmuCount.decrementAndGet();
                        tmp = null;
                    }
                }
            }
        }
    }

    /**
     * 游戏模板下推弹幕，跳过当前位置不允许的轨道
     * @param gunMap
     */
    private void pushDanmuForGameTemplate(HashMap<Integer, Boolean> gunMap) {
        // Same selection as pushDanmuFromButtomToTop, limited to tracks allowed by the current
        // position.
        synchronized (this) {

            if (!door.get()) {
                return;
            }
            BitmapGunPowder tmp = null;
            for (int i = gunMap.size() - 1; i >= 0; i--) {
                // A free track outside the allowed range is skipped, so a TOP position only sends
                // on tracks 0 to 2.
                if (gunMap.get(i) && !isValidPosition(i)) {
                    continue;
                }
                if (gunMap.get(i)) {
                    tmp = null;
                    if (myDanmu.size() != 0) {
                        tmp = myDanmu.poll();
                    } else if (priorityDanmu.size() != 0) {
                        tmp = priorityDanmu.poll();
                    } else {
                        tmp = normalDanmu.poll();
                    }
                    if (null != tmp) {
                        tmp.convert(isSurfaceView());
                        if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                            mDanmuView.get().sendGunPower(tmp, i);
                        }
                        danmuCount.decrementAndGet();
                        tmp = null;
                    }
                }
            }
        }
    }


    /**
     * Runs partly outside the lock: invincible items never touch the three lists, and only the
     * branch that polls them takes the lock.
     */
    private void pushInvincibleDanmu(HashMap<Integer, Boolean> gunMap) {
        if (!door.get()) {
            return;
        }
        // With one track, track 0 gets an invincible item; with more tracks, the last one gets a
        // queued item and every other free track gets an invincible one.
        for (int i = gunMap.size() - 1; i >= 0; i--) {
            if (gunMap.get(i)) {

                if (i == gunMap.size() - 1) {
                    //如果正好是当前长度的最后一个的位置
                    if(i == 0){
                        //只有一条轨道时发无敌弹幕
                        GunNewPower gun = getInvincibleDanmu();
                        // A null invincible item ends the whole pass, so the lower tracks get
                        // nothing this round.
                        if(null == gun){
                            break;
                        }
                        if(null != gun.bitmap && mDanmuView != null && mDanmuView.get() != null) {

                            mDanmuView.get().sendGunPower(gun,i);
                        }
                    } else {
                        //正常弹幕
                        synchronized (this) {
                            // Only this branch consumes listed items, so danmuCount is decremented
                            // here and not for invincible sends.
                            BitmapGunPowder tmp = null;
                            if (myDanmu.size() != 0) {
                                tmp = myDanmu.poll();
                            } else if (priorityDanmu.size() != 0) {
                                tmp = priorityDanmu.poll();
                            } else {
                                tmp = normalDanmu.poll();
                            }
                            if (null != tmp) {
                                tmp.convert(isSurfaceView());

                                if (tmp.bitmap != null && mDanmuView != null && mDanmuView.get() != null) {
                                    mDanmuView.get().sendGunPower(tmp, i);
                                }
                                danmuCount.decrementAndGet();
                                tmp = null;
                            }
                        }
                    }

                } else {
                    //其余轨道发无敌弹幕
                    GunNewPower gun = getInvincibleDanmu();
                    // Ends the loop as in the single-track case, leaving lower free tracks empty
                    // for this call.
                    if(null == gun){
                        break;
                    }
                    if(null != gun.bitmap && mDanmuView != null && mDanmuView.get() != null) {

                        mDanmuView.get().sendGunPower(gun,i);
                    }
                }
            }
        }
    }

    public void setCurrentPosition(DanMuPosition position) {
        this.mCurrentPosition = position;
    }

    /**
     * 0-2 的话上面
     * 5-7 的话下面
     * 其他位置全部有效
     */
    protected boolean isValidPosition(int i) {
        // Track indexes 0 to 2 are valid for TOP and 5 to 7 for BOTTOM; any other position allows
        // every index.
        switch (mCurrentPosition) {
            case TOP:
                if (i >= 0 && i <= 2) {
                    return true;
                }
                break;
            case BOTTOM:
                if (i >= 5 && i <= 7) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }



    /**
     * Sets the shader matrix so the bitmap covers drawableRect with its aspect ratio kept and is
     * centred on the cropped axis, then shifts it 2 px right and down.
     */
    protected void updateShaderMatrix(BitmapShader bitmapShader,
                                    int bitmapWidth,
                                    int bitmapHeight,
                                    Rect drawableRect) {
        float scale;
        float dx = 0;
        float dy = 0;
        // A fresh matrix on each call, so no scale from an earlier call carries over.
        Matrix mShaderMatrix = new Matrix();
        mShaderMatrix.set(null);

        // Compares aspect ratios with cross-multiplication to avoid a division; a wider bitmap is
        // scaled to fill the height and centred horizontally.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = (float) drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        // Example: a 100 by 50 bitmap in a 40 by 40 rect gives scale 0.8, dx -20 and dy 0, so the
        // translation is -19 + 2 = -17 and 0 + 2 = 2.
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + 2, (int) (dy + 0.5f) + 2);

        bitmapShader.setLocalMatrix(mShaderMatrix);
    }

    public void stopDanmu() {
        // A new counter object replaces the old one, so the count starts from zero for the next
        // run.
        this.danmuCount = new AtomicInteger();
        // The door is closed before the interrupt, so the loop cannot continue even if the
        // interrupt arrives between blocking calls.
        door.set(false);
        if (null != task) {
            task.interrupt();
        }
        task = null;
        // Queued items are dropped, so nothing from before the stop is shown after a restart.
        que.clear();
        // The lists are cleared under the lock because the worker and the push methods use them
        // under it.
        synchronized (this) {
            priorityDanmu.clear();
            normalDanmu.clear();
            myDanmu.clear();
        }
        // Closing here is why addGunPowder calls open(true) right after its reset.
        openStatus = false;
        MLog.info(TAG, "stopDanMu");

    }

    public void open(boolean open) {
        openStatus = open;
        MLog.info(TAG, "isOpen=" + open);
    }

    public boolean isOpen() {
        return openStatus;
    }

    /**
     * 获取弹幕总开关。
     * @return ：是否开启弹幕
     */
    public boolean isDanmuEnabled(){
        return mDanmuEnabled;
    }

    /**
     * 设置弹幕总开关。
     * @param enabled ：是否开启弹幕
     */
    public void setDanmuEnabled(boolean enabled){
        // Shows or hides the view at once, stores the choice for later instances, then updates the
        // in-memory flag that the track callbacks check.
        IDanmukuView view = getDanmuView();
        if(null != view) {
            view.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
        // Stored under the key from getDanmu_enabledString, which subclasses can override to keep
        // separate settings.
        CommonPref.instance().putBoolean(getDanmu_enabledString(),enabled);
        mDanmuEnabled = enabled;
        MLog.info(TAG, "setDanmuEnabled DanmuEnabled:" + mDanmuEnabled);
    }

    /**
     * Read only by the constructor; later changes go through the setters.
     */
    private boolean isDanmuEnabledFromPreference(){
        return CommonPref.instance().getBoolean(getDanmu_enabledString(),true);
    }

    protected String getDanmu_enabledString() {
        return "shareed_pref_name_danmu_enabled";
    }

    /**
     * 给外界用于处理弹幕开关消息处理用
     * @param enable ：是否开启弹幕
     */
    public void setDanmuEnabledWithoutStoreState(boolean enable) {
        // Same visible effect as setDanmuEnabled, but nothing is written to preferences, so a new
        // instance reads the previously stored value.
        IDanmukuView view = getDanmuView();
        if(null != view) {
            view.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
        mDanmuEnabled = enable;
        MLog.info(TAG, "setDanmuEnabledWithoutStoreState DanmuEnabled:" + mDanmuEnabled);
    }
}
