/*
 * A TextWatcher added in the constructor reports send state only when emptiness flips, using
 * sendEnable as the last state reported. setOnSendEnableListener recomputes that state and reports
 * it at once.
 */
package com.yy.mobile.livebizwrapper.chatinput.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 公屏输入框：可输入文字和表情；内容由空变为非空（或反过来）时告诉监听者能否发送。
 */
public class EmotionChatEditText extends EditText {

    public interface OnSendEnableListener {
        void onSendEnable(boolean isEnable);
    }

    private OnSendEnableListener onSendEnableListener;
    /**
     * Starts false. Text set by super from XML attributes arrives before the watcher exists, so
     * this stays stale until setOnSendEnableListener recomputes it.
     */
    private boolean sendEnable;

    public EmotionChatEditText(Context context) {
        this(context, null);
    }

    public EmotionChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = !TextUtils.isEmpty(s);
                // Typing "a" then "ab" reports true once, and deleting back to empty reports false
                // once.
                if (enable != sendEnable) {
                    sendEnable = enable;
                    if (onSendEnableListener != null) {
                        onSendEnableListener.onSendEnable(enable);
                    }
                }
            }
        });
    }

    /** The listener is told the current state at once, then on each change. */
    public void setOnSendEnableListener(OnSendEnableListener listener) {
        onSendEnableListener = listener;
        sendEnable = !TextUtils.isEmpty(getText());
        // The state is still updated when the listener is null.
        if (listener != null) {
            listener.onSendEnable(sendEnable);
        }
    }
}
