/*
 * Builds the styled chat line for a new-game reminder: build() turns mNewGameReminderInfo into the
 * inherited spannable by joining its plain text with a shortened link label. Both
 * mNewGameReminderInfo and mClickableSpan must be assigned before build() runs, because the parse
 * step reads the info's text and linkText directly and attaches the click span to the whole line.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;

public class NewGameReminderMessage extends ChannelMessage {

	private static final String TAG = "NewGameReminderMessage";
	public ClickableSpan mClickableSpan;
	/**
	 * Supplies text and linkText; the copy constructor shares this same object with the source
	 * message by reference.
	 */
	public NewGameReminderInfo mNewGameReminderInfo;

	public NewGameReminderMessage() {
		super();
	}

	public NewGameReminderMessage(NewGameReminderMessage message) {
		super(message);
		mClickableSpan = message.mClickableSpan;
		mNewGameReminderInfo = message.mNewGameReminderInfo;
	}

	@Override
	public void build() {
		MLog.info(TAG, "buildMessage");
		parseNewGameReminderMessage();
	}

	private void parseNewGameReminderMessage() {

		String linkText;
		// Labels longer than six characters are cut to six plus an ellipsis, e.g. "abcdefgh"
		// becomes "abcdef..."; six or fewer pass unchanged.
		if (mNewGameReminderInfo.linkText.length() > 6) {
			linkText = mNewGameReminderInfo.linkText.substring(0, 6) + "...";
		} else {
			linkText = mNewGameReminderInfo.linkText;
		}

		String builderString = mNewGameReminderInfo.text + linkText;

		// textLength marks where the plain text ends and the label starts, e.g. text "Hi " gives
		// 3, so with label "Play" the colour and size spans cover 0–3 and the rounded background
		// covers 3–7.
		int textLength = mNewGameReminderInfo.text.length();

		spannable = new SpannableStringBuilder(builderString);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor(noticeColor)), 0, textLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(ScreenUtil.getInstance().sp2px(13));
		spannable.setSpan(textSizeSpan, 0, textLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// 链接文字加圆角背景
		RoundBackgroundSpannable roundBackgroundSpannable = new RoundBackgroundSpannable(0xffffdd00, ScreenUtil.getInstance().dip2px(10));
		spannable.setSpan(roundBackgroundSpannable, textLength, builderString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// The click span covers the whole line, so tapping the plain text fires it too.
		spannable.setSpan(mClickableSpan, 0, builderString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	}


}
