/*
 * A multi-type RecyclerView adapter for the public chat screen that registers three binders, one
 * for each message class. For a ChannelMessage row, binding follows a fixed order: attach the
 * subscription spans, reset padding and background, set the copy text, install the span factory
 * and the movement method, let the subclass draw the text, hand merged enter lines to their
 * manager, and finally attach a long-click listener. Subclasses supply onBindView and setEnlarge,
 * and they may swap the row layout. The one piece of shared mutable state is the long-click flag,
 * which every row's listener reads at the moment of the click.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.event.EnterMessageShowEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.OnLiveAnchorSubscribeMessageClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowQuickPopupEvent;
import com.yy.mobile.livebizwrapper.chatscreen.holder.EnterChannelShowViewBinder;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.AsyncContentMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelShowMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.view.ExtendTextView;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.LiveAnchorSubscribeMessage;
import com.yymobile.core.channel.PublicChatMessage;

import java.lang.ref.WeakReference;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class AbstractPublicScreenAdapter extends MultiTypeAdapter {
    private static final String TAG = "PublicScreenAdapter";

    protected Context context;
    private boolean mForbiddenLongClick = false;

    public AbstractPublicScreenAdapter(Context context) {
        this.context = context;
        register(AsyncContentMessage.class, new AsyncContentViewBinder());
        register(ChannelMessage.class, new ChannelMessageViewBinder());
        register(EnterChannelShowMessage.class, new EnterChannelShowViewBinder());
    }

    public abstract void setEnlarge(boolean isEnlarge);

    /**
     * An overriding layout needs a view with id tv_chat_content. Without it, tvMessage is null,
     * resetView returns early and most of the other binding steps have no text view to act on.
     */
    protected int getItemLayoutResId() {
        return R.layout.mobile_live_screen_item;
    }

    private void resetView(ViewHolder viewHolder) {
        if (viewHolder.tvMessage == null) {
            return;
        }

        // Recycled rows can carry padding or a background from an earlier message. Clearing them
        // here, before onBindView runs, means any styling the subclass applies for this message is
        // the only styling left.
        viewHolder.tvMessage.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewHolder.tvMessage.setBackground(null);
        } else {
            viewHolder.tvMessage.setBackgroundDrawable(null);
        }
    }

    /**
     * 子类去针对业务，实现具体的绑定
     */
    public abstract void onBindView(ChannelMessage message, TextView tvMessage);

    private void setCopyContent(ChannelMessage message, TextView tvMessage) {
        if(tvMessage instanceof ExtendTextView) {
            final ExtendTextView copyTextView = ((ExtendTextView) tvMessage);
            // Only public chat messages get copyable text. All other messages get an empty string,
            // so the long-click handler posts no popup for them.
            if (message instanceof PublicChatMessage) {
                copyTextView.setCopyContent(message.pureText);
            } else {
                copyTextView.setCopyContent("");
            }
        }
    }

    private void setSpanFactory(final TextView tvMessage) {
        if (tvMessage != null) {
            tvMessage.setSpannableFactory(SafeSpannableFactory.getInstance());
        }
    }


    private void setMovementMethod(TextView tvMessage) {
        // Any exception here, including one from a null tvMessage, is caught and ignored, so
        // binding carries on to onBindView.
        try {
            tvMessage.setMovementMethod(EventSafeLinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }

    /**
     * The flag is read when the long click happens, not when the row is bound, so a change applies
     * at once to rows already on screen.
     */
    public void forbiddenLongClick(boolean isForbidden) {
        MLog.info(TAG, "isForbidden:" + isForbidden);
        mForbiddenLongClick = isForbidden;
    }

    /**
     * tvMessage is null when the inflated layout lacks tv_chat_content. Every helper that uses it
     * either checks for null first or catches the failure.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_chat_content);
        }
    }

    private class ChannelMessageViewBinder extends ItemViewBinder<ChannelMessage, ViewHolder> {
        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(getItemLayoutResId(), parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ChannelMessage message) {
            // This step runs first, so a subscribe message already has its clickable spans set
            // when the later steps and onBindView see it.
            bindLiveAnchorSubscribeMessage(holder, message);
            resetView(holder);
            setCopyContent(message, holder.tvMessage);
            setSpanFactory(holder.tvMessage);
            setMovementMethod(holder.tvMessage);
            onBindView(message, holder.tvMessage);
            bindMergeChannelMessage(holder, message);
            // The listener is only attached when the user is logged in and the row's text view is
            // an ExtendTextView, since the copy text comes from that view.
            if (LoginUtil.isLogined() && holder.tvMessage instanceof ExtendTextView) {
                final ExtendTextView etv = (ExtendTextView) holder.tvMessage;
                etv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        MLog.info(TAG, "onLongClick");
                        // Returning false leaves the long click unconsumed. Once the flag is off,
                        // the click is consumed even when there is no text to show.
                        if (mForbiddenLongClick) {
                            return false;
                        }
                        String text = etv.getCopyContent();
                        if (!TextUtils.isEmpty(text)) {
                            RxBus.getDefault().post(new ShowQuickPopupEvent(text, view, message.uid));
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * A merged enter line shows its entrants in turn in the row's text view: the view is tagged
     * with the line's uniqueId and handed to MergeMessageManager through EnterMessageShowEvent.
     */
    private void bindMergeChannelMessage(@NonNull ViewHolder holder, @NonNull ChannelMessage message) {
        if (message instanceof MergeChannelMessage && holder.tvMessage != null) {
            MergeChannelMessage merged = (MergeChannelMessage) message;
            holder.tvMessage.setTag(merged.uniqueId);
            // A WeakReference lets the message point at the row's view without keeping it alive
            // after the row is recycled or detached.
            merged.spannableTarget = new WeakReference<Object>(holder.tvMessage);
            RxBus.getDefault().post(new EnterMessageShowEvent(merged));
        }
    }

    private void bindLiveAnchorSubscribeMessage(@NonNull ViewHolder holder, @NonNull final ChannelMessage message) {
        if (message instanceof LiveAnchorSubscribeMessage) {
            final LiveAnchorSubscribeMessage liveAnchorSubscribeMessage = (LiveAnchorSubscribeMessage)message;
            liveAnchorSubscribeMessage.update(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The adapter position is read when the click happens. It can be
                    // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                    RxBus.getDefault().post(new OnLiveAnchorSubscribeMessageClickEvent(liveAnchorSubscribeMessage.getAnchorUid(), holder.getAdapterPosition()));
                }
            }, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This second span handles the anchor's nickname. The hdid taken from tailMap
                    // is cast to String, and updateDrawState below draws the span in a fixed
                    // colour with no underline.
                    PublicMessageHelper.onNickNameClick(liveAnchorSubscribeMessage.getAnchorUid(), (String) liveAnchorSubscribeMessage.tailMap.get("hdid"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFDA81"));
                    ds.setUnderlineText(false);
                }
            });
        }
    }
}
