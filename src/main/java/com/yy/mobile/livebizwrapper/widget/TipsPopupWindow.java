/*
 * Shows a short text tip in a popup window. A constructor inflates a layout, fills its text view
 * with the tip and picks the bubble background from the arrow direction, and the setters later
 * change that same text view. The popup takes focus but accepts no touches, and sizes itself to
 * its content.
 */
package com.yy.mobile.livebizwrapper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.ResolutionUtils;

public class TipsPopupWindow extends PopupWindow{
	public static final int ARROW_DIR_UP = 1;	// 箭头朝上
	public static final int ARROW_DIR_DOWN = 2; // 箭头朝下
	public static final int ARROW_DIR_LEFT = 3;	// 箭头朝左
	
	private View mContentView;
	private TextView mTxtCollect;
	
	public TipsPopupWindow(Context context, String tips, int dir){
		init(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, tips, dir);
	}
	
	public TipsPopupWindow(Context context, String tips){
		init(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, tips, ARROW_DIR_UP);
	}
	
	
	/**
	 * Down and left swap in a background that subclasses can override and add 14 dp of left and
	 * right padding. Up, and any other value, keep the layout's own background and padding.
	 */
	private void init(Context context, int width, int height, String tips, int dir){
		mContentView = LayoutInflater.from(context).inflate(R.layout.layout_text_tips_layout, null);
		mTxtCollect = (TextView)mContentView.findViewById(R.id.text_tips);
        mTxtCollect.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mTxtCollect.setText(tips);
		if(dir == ARROW_DIR_DOWN){
			mTxtCollect.setBackgroundResource(getDirDownBackground());
			int pt = (int)ResolutionUtils.convertDpToPixel(14, context);
            mTxtCollect.setPadding(pt,0,pt,0);
		}else if(dir == ARROW_DIR_LEFT){
			mTxtCollect.setBackgroundResource(getDirLeftBackground());
			int pt = (int)ResolutionUtils.convertDpToPixel(14, context);
            mTxtCollect.setPadding(pt,0,pt,0);
		}

		setContentView(mContentView);
		setFocusable(true);
		setOutsideTouchable(false);
		setTouchable(false);
		setWidth(width);
		setHeight(height);
	}
	
	/**
	 * Subclasses can override this and getDirLeftBackground to restyle the bubble. init calls both
	 * during construction, before any subclass field initializers have run, so an override must
	 * not depend on those fields.
	 */
	protected int getDirDownBackground() {
		return R.drawable.basic_black2_qipao_bg;
	}
	
	protected int getDirLeftBackground() {
		return R.drawable.pull_left_black_bg;
	}

	public void setText(String text) {
		if(mTxtCollect != null) {
			mTxtCollect.setText(text);
		}
	}
	
	public void setTextColor(int color) {
		if(mTxtCollect != null) {
			mTxtCollect.setTextColor(color);
		}
	}
	
	public void setPadding(int left, int top, int right, int bottom) {
		if(mTxtCollect != null) {
			mTxtCollect.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * Reads the height from the text view's layout parameters, not its measured height.
	 */
	public int getTextHeight() {
		return mTxtCollect.getLayoutParams().height;
	}
}
