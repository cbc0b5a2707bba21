/*
 * Binds a list of seat occupants, capped at 20, to list rows. setData copies entries into a shared
 * Vector, and getView inflates or reuses a row, then fills in the portrait, the grade icon and a
 * shortened contribution value styled by rank. A caller arms a one-shot highlight with
 * playAnimation(position). The next getView for that position plays scale, fade and
 * sweeping-gradient animations, but only if the row's uid equals the logged-in uid and its circle
 * view is idle. Fade start and finish are passed to PlayAnimationListener, and
 * removeCacheDrawables evicts the current entries' portrait bitmaps from the image cache.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import com.yy.mobile.livebizwrapper.widget.AnimationCircleView;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Vector;

/**
 * 贵族席列表适配器
 */
public class NobleSeatAdapter extends BaseAdapter {

    private static final String TAG = "NobleSeatAdapter";

    /**
     * Used to inflate rows, to build the rank gradients and to convert the 28dp fallback width
     * into pixels.
     */
    private Context mContext;
    //上座的list
    private Vector<NobleSeatProtocol.MobileNobleInfo> mInfoList = new Vector<NobleSeatProtocol.MobileNobleInfo>();
    /**
     * Maps an entry's grade to a drawable resource id; a result of 0, or no listener at all, hides
     * the grade icon.
     */
    private LoadIdentityIconResIdListener loadIdentityIconResIdListener;
    /**
     * Position of the pending one-shot highlight; -1 means none is pending. playAnimation sets it,
     * and getView resets it to -1 once the highlight plays.
     */
    private int animationPosition = -1;
    private OnNobleSeatItemClickListener mOnItemClickListener;

    public NobleSeatAdapter(Context context, LoadIdentityIconResIdListener listener) {
        mContext = context;
        loadIdentityIconResIdListener = listener;
    }


    /**
     * 从缓存中移除
     */
    public void removeCacheDrawables() {
        // For each entry, builds a head URL from the extend "icon" and "iconIndex" values and
        // evicts that bitmap under smallImageConfig, the same config loadPortrait uses. Entries
        // that are null, have no extend map or yield no URL are skipped.
        if (mInfoList != null && mInfoList.size() > 0) {
            Map<String, String> map = null;
            String iconUrl = null;
            String iconIndexStr = null;
            String httpUrl = null;
            // Created once before the loop and reused for every eviction.
            ImageConfig smallImageConfig = ImageConfig.smallImageConfig();
            for (NobleSeatProtocol.MobileNobleInfo item : mInfoList) {
                if (item != null && item.extend != null) {
                    map = item.extend;
                    iconUrl = map.get("icon");
                    iconIndexStr = map.get("iconIndex");
                    httpUrl = FaceHelperFactory.getFriendHeadUrl(iconUrl, StringUtils.safeParseInt(iconIndexStr));
                    if (httpUrl == null) {
                        continue;
                    }
                    ImageLoader.removeBitmapFromCache(httpUrl, smallImageConfig);
                }
            }
        }
    }

    /**
     * 得到上座的所有数据
     */
    public Vector<NobleSeatProtocol.MobileNobleInfo> getData() {
        // Returns the adapter's own Vector, not a copy, so any change a caller makes alters the
        // rows without notifyDataSetChanged being called.
        return mInfoList;
    }


    /**
     * 注入数据，最多保留前20条
     */
    public void setData(Vector<NobleSeatProtocol.MobileNobleInfo> infoList) {

        // Clearing first means a null argument leaves the adapter empty.
        mInfoList.clear();
        if (infoList != null) {
            // For example, 25 entries keep indices 0 to 19, and the rest are dropped.
            if (infoList.size() > 20) {
                mInfoList.addAll(infoList.subList(0, 20));
            } else {
                mInfoList.addAll(infoList);
            }
        }

        // Makes the list rebind its rows, which is also the point where a pending highlight can be
        // consumed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnNobleSeatItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public NobleSeatProtocol.MobileNobleInfo getItem(int itemPosition) {
        // An index past the end falls back to the first entry; for example, with 3 entries,
        // position 5 returns entry 0. An empty list returns null.
        final NobleSeatProtocol.MobileNobleInfo itemData;
        if (mInfoList.size() > 0) {
            if (itemPosition < mInfoList.size()) {
                itemData = mInfoList.get(itemPosition);
            } else {
                itemData = mInfoList.get(0);
            }
        } else {
            itemData = null;
        }
        return itemData;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every view below must be set again for the
        // current entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nobleseat_layout_seat_item, parent, false);
        }
        final NobleSeatProtocol.MobileNobleInfo itemInfo = getItem(position);
        // Set again on each bind so that a recycled row reports its current position and item; the
        // item passed on may be null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position, v, itemInfo);
                }
            }
        });
        // With no item, the click handler is the only thing bound.
        if (itemInfo == null) {
            return convertView;
        }

        CircleImageView portraitIv = (CircleImageView) convertView.findViewById(R.id.headView);
        loadPortrait(itemInfo, portraitIv);

        RecycleImageView nobleIcon = (RecycleImageView) convertView.findViewById(R.id.nobleIcon);
        if (null != loadIdentityIconResIdListener) {
            // grade is a boxed number and is unboxed here, so it must be non-null.
            int vipIconResId = loadIdentityIconResIdListener.loadIdentityIconResId(itemInfo.grade.intValue());
            if (vipIconResId != 0) {
                nobleIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImageResource(vipIconResId, nobleIcon, ImageConfig.defaultImageConfig());
            } else {
                nobleIcon.setVisibility(View.GONE);
            }
        } else {
            nobleIcon.setVisibility(View.GONE);
        }
        //贡献排名图标

        ImageView vCtbRank = (ImageView) convertView.findViewById(R.id.icon_ctb_rank);

        TextView tvContributionValue = (TextView) convertView.findViewById(R.id.tv_ctb_value);
        TextView contribution_in_rank = (TextView) convertView.findViewById(R.id.tv_ctb_in_rank);
        // The list position serves as the rank: positions 0, 1 and 2 get medal images and special
        // gradients.
        loadContribution(position, itemInfo, tvContributionValue, vCtbRank);
        //播放动画
        AnimationCircleView animationCircleView = (AnimationCircleView) convertView.findViewById(R.id.acv_in_rank);
        // Clearing the flag before starting the animations keeps later rebinds of this row from
        // replaying them.
        if (animationPosition == position && !animationCircleView.isAnimationPlaying() && LoginUtil.getUid() == itemInfo.uid.longValue()) {
            animationPosition = -1;
            animationCircleView.playAnimation();
            playScaleAnimation(portraitIv);
            playScaleAnimation(animationCircleView);
            // The in-rank label is shown only while its fade runs; the bling sweeps a gradient
            // across the same label.
            playAlphaAnimation(contribution_in_rank);
            playBlingAnimation(contribution_in_rank);
        }

        return convertView;
    }

    /**
     * extend must be non-null. An icon URL containing "header/10001.jpg" gets the default portrait
     * through an empty URL; any other value goes to FaceHelperFactory with the parsed iconIndex.
     */
    private void loadPortrait(NobleSeatProtocol.MobileNobleInfo itemInfo, RecycleImageView portraitIv) {
        Map<String, String> map = itemInfo.extend;
        String iconUrl = map.get("icon");
        String iconIndexStr = map.get("iconIndex");
        if (!StringUtils.isEmpty(iconUrl) && iconUrl.contains("header/10001.jpg")) {
            ImageLoader.loadImage("", portraitIv, ImageConfig.smallImageConfig(), R.drawable.default_portrait);
        } else {
            FaceHelperFactory.loadFace(iconUrl, StringUtils.safeParseInt(iconIndexStr),
                    FaceHelperFactory.FaceType.FriendFace, portraitIv, ImageConfig.smallImageConfig(),
                    R.drawable.default_portrait);
        }
    }

    /**
     *  加载贡献数值
     */

    private void loadContribution(int rank,final NobleSeatProtocol.MobileNobleInfo itemInfo,final TextView contribution,final ImageView imageView){

        // If any argument is null, the method returns without touching either view.
        if (itemInfo == null || contribution == null || imageView == null) {
            return;
        }
        Map<String, String> map = itemInfo.extend;
        // Without a "ctbValue" key, both the value label and the medal are hidden.
        String shortContribution = map.get("ctbValue");

        if(shortContribution!=null){

            contribution.setVisibility(View.VISIBLE);
            contribution.setTextColor(Color.parseColor("#ffffff"));
            // Shortens large numbers, for example "56789" to "5万".
            shortContribution = convertToShortString(shortContribution);
            contribution.setText(shortContribution);

            if(rank == 0){

                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.liveroom_ctb_1);
                contribution.setBackgroundResource(R.drawable.bg_ctb_result_drawable1);
                // Views report width and height 0 before their first layout, so in that case the
                // gradient is built from a zero-size Point.
                int mWidth = contribution.getWidth();
                int mHeight = contribution.getHeight();
                Point mPoint = new Point(mWidth,mHeight);
                GradientManager mGradientManager = new GradientManager(mContext,mPoint);
                Paint paint = contribution.getPaint();
                paint.setShader(mGradientManager.getFirstLinearGradient());
            }else if(rank == 1){

                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.liveroom_ctb_2);
                contribution.setBackgroundResource(R.drawable.bg_ctb_result_drawable2);
                int mWidth = contribution.getWidth();
                int mHeight = contribution.getHeight();
                Point mPoint = new Point(mWidth,mHeight);
                GradientManager mGradientManager = new GradientManager(mContext,mPoint);
                Paint paint = contribution.getPaint();
                paint.setShader(mGradientManager.getSecondLinearGradient());

            }else if (rank == 2){

                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundResource(R.drawable.liveroom_ctb_3);
                contribution.setBackgroundResource(R.drawable.bg_ctb_result_drawable3);
                int mWidth = contribution.getWidth();
                int mHeight = contribution.getHeight();
                Point mPoint = new Point(mWidth,mHeight);
                GradientManager mGradientManager = new GradientManager(mContext,mPoint);
                Paint paint = contribution.getPaint();
                paint.setShader(mGradientManager.getThirdLinearGradient());

            }else{
                // Ranks 3 and above hide the medal and use the plain background with the normal
                // gradient.
                imageView.setVisibility(View.GONE);
                contribution.setBackgroundResource(R.drawable.bg_ctb_value);
                int mWidth = contribution.getWidth();
                int mHeight = contribution.getHeight();
                Point mPoint = new Point(mWidth,mHeight);
                GradientManager mGradientManager = new GradientManager(mContext,mPoint);
                Paint paint = contribution.getPaint();
                paint.setShader(mGradientManager.getNormalLinearGradient());
            }
        }else{
            contribution.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

    }
    /**
     * Only records the position. Nothing plays until getView next binds that position for the
     * logged-in user.
     */
    public void playAnimation(int rank) {
        animationPosition = rank;
    }

    private void playScaleAnimation(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Five evenly spaced keyframes over 2000 ms. The view holds at full size for the first
        // quarter, grows to 1.1 by the half, holds until three quarters, then returns to 1.0.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.0f, 1.1f, 1.1f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.0f, 1.1f, 1.1f, 1.0f);
        animatorSet.setDuration(2000);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    private void playAlphaAnimation(final View target) {
        // Eight values give seven equal segments over 3500 ms. The view fades in during the first
        // seventh, stays opaque and fades out during the last seventh.
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 0f);
        objectAnimatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The label becomes visible only when the fade begins, and listeners learn of the
                // start here.
                target.setVisibility(View.VISIBLE);
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimStart();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade is also reported as finished.
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimFinished();
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the label once the fade completes.
                target.setVisibility(View.GONE);
                if (mPlayAnimationListener != null) {
                    mPlayAnimationListener.onAnimFinished();
                }
            }
        });
        objectAnimatorAlpha.setDuration(3500);
        objectAnimatorAlpha.start();
    }
    private void playBlingAnimation(final TextView textView){
        float fragmentWidth = textView.getWidth();
        // Before layout the width is 0, so a 28dp width is used instead so the sweep still has a
        // distance to travel.
        if(fragmentWidth == 0){
           fragmentWidth = ResolutionUtils.convertDpToPixel(28,mContext);
        }
        final Paint paint =  textView.getPaint();
        // Animates a horizontal offset from 0 to the label width over 1000 ms.
        ValueAnimator objectAnimatorAlpha = ValueAnimator.ofFloat(new float[]{0f,fragmentWidth});
        final float finalWidth = fragmentWidth;
        objectAnimatorAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Each frame places a white-to-black mirrored gradient starting at the current
                // offset and spanning one width, so the light band slides across the text.
                LinearGradient mLinearGradient = new LinearGradient(value+0, 0,value+finalWidth,0
                        , Color.parseColor("#ffffff")
                        , Color.parseColor("#000000"), Shader.TileMode.MIRROR);
                paint.setShader(mLinearGradient);
                // Changing the paint's shader alone does not redraw the label, so a redraw is
                // requested each frame.
                textView.postInvalidate();
            }
        });
        objectAnimatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the sweep ends, a solid black gradient replaces the moving one, leaving the
                // text uniformly black.
                LinearGradient mLinearGradient = new LinearGradient(0, 0,finalWidth,0
                        , Color.parseColor("#000000")
                        , Color.parseColor("#000000"), Shader.TileMode.CLAMP);
                paint.setShader(mLinearGradient);
                textView.postInvalidate();
            }
        });
        objectAnimatorAlpha.setDuration(1000);
        objectAnimatorAlpha.start();
    }


    /**
     * Receives the entry's grade and returns a drawable resource id, or 0 for no icon.
     */
    public interface LoadIdentityIconResIdListener {
        int loadIdentityIconResId(int index);
    }

    /**
     * Optional; while it is null, the fade animation runs without reporting to anyone.
     */
    PlayAnimationListener mPlayAnimationListener;

    public void setPlayAnimationListener(PlayAnimationListener playAnimationListener) {
        mPlayAnimationListener = playAnimationListener;
    }

    public interface PlayAnimationListener {
        void onAnimFinished();

        void onAnimStart();
    }

    /*
        * 转换长数字为简短字符串
        * */
    private String convertToShortString(String numStr) {
        // Double.valueOf throws on text that is not a number.
        double num = Double.valueOf(numStr);
        // Values of 100000000 or more are shown in units of 亿 with one decimal rounded down, so
        // 123456789 gives "1.2亿".
        if (num >= 100000000f) {
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            numStr = df.format(num / 100000000f) + "亿";
        } else if (num >= 10000f) {
            // Values from 10000 up are cut to whole units of 万, so 56789 gives "5万". Smaller
            // values, such as 9999, keep their original text.
            numStr = ((int) (num / 10000f) + "") + "万";
        }
        return numStr;
    }

    public interface OnNobleSeatItemClickListener {
        /**
         * itemInfo is null when the adapter has no entries.
         */
        void onItemClick(int position, View view, NobleSeatProtocol.MobileNobleInfo itemInfo);
    }
}
