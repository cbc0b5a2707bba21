/*
 * Shows a list of hot words as rows in a ListView. Each row holds either a text label or one of
 * two fixed images. setListData rebuilds the backing list from the supplied labels and notifies
 * the view, and getView then draws each row through a recycled view holder. getItemText turns a
 * row into the string its caller sends: the label text for a text row, or "1" or "2" for the image
 * rows.
 */
package com.yy.mobile.livebizwrapper.chatinput.hotwords;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.util.FP;

import java.util.ArrayList;
import java.util.List;

public class HotWordsListAdapter extends BaseAdapter {

    // return value for getItemViewType
    // 互动词和文本.
    public static final int HOT_WORDS_TYPE_TEXT = 0;

    // return value for getItemText
    private static final String HOT_WORDS_NULL = "0";
    /**
     * getItemText returns these for the type 1 and type 2 image rows, so callers receive "1" or
     * "2" as the message text.
     */
    private static final String HOT_WORDS_1 = "1";
    private static final String HOT_WORDS_2 = "2";


    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * setListData rebuilds this list: up to six text entries, then the type 2 row, then the type 1
     * row.
     */
    private List<HotWordsInfo> mHotWordsList = new ArrayList<>();

    static private class HotWordsItemViewHolder {
        TextView itemTextView;
        ImageView itemImageView;
    }

    static private class HotWordsInfo {
        // itemType:0,itemText需要,1/2不需要。
        String itemText;
        // 标识itemType 0:文本，1/2:图片。
        int itemType = 0;
    }

    private static final int TYPE_COUNT = 3;
    private static final int HOT_WORDS_TYPE_1 = 1;
    private static final int HOT_WORDS_TYPE_2 = 2;

    public HotWordsListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    // 更新数据
    public void setListData(List<Label> list) {
        // The list is cleared first, so each call replaces the rows instead of appending. A null
        // or empty input still gets the two image rows, which makes getCount 2.
        mHotWordsList.clear();
        if (!FP.empty(list)) {
            // Only the first six labels are kept. For example, 8 labels give 6 text rows plus 2
            // image rows, 8 rows in total.
            int size = list.size() > 6 ? 6 : list.size();
            for (int i = 0; i < size; i++) {
                HotWordsInfo hotWordsInfo = new HotWordsInfo();
                hotWordsInfo.itemText = list.get(i).text;
                hotWordsInfo.itemType = 0;
                mHotWordsList.add(hotWordsInfo);
            }
        }

        // The type 2 image row is added before the type 1 row, so it sits just above it at the end
        // of the list.
        HotWordsInfo hotWordsInfo2 = new HotWordsInfo();
        hotWordsInfo2.itemType = 2;
        mHotWordsList.add(hotWordsInfo2);

        HotWordsInfo hotWordsInfo = new HotWordsInfo();
        hotWordsInfo.itemType = 1;
        mHotWordsList.add(hotWordsInfo);

        notifyDataSetChanged();
    }

    // 根据position获取itemText。
    public String getItemText(int position){
        HotWordsInfo hotWordsInfo = getItem(position);
        if(hotWordsInfo.itemType == 0){
            return hotWordsInfo.itemText;
        }else if(hotWordsInfo.itemType == 1){
            return HOT_WORDS_1;
        }else if(hotWordsInfo.itemType == 2){
            return HOT_WORDS_2;
        }else {
            return HOT_WORDS_NULL;
        }
    }

    @Override
    public int getCount() {
        return mHotWordsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are identified by position, not by id.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the stored item type. getItem returns null for a position outside
        // 0..getCount()-1, so this expects an in-range position.
        return getItem(position).itemType;
    }

    @Override
    public HotWordsInfo getItem(int position) {
        if (position < 0 || position >= mHotWordsList.size()) {
            return null;
        }
        return mHotWordsList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordsItemViewHolder itemViewHolder = null;
        // A holder is created and stored in the tag only for a freshly inflated view. A recycled
        // view reuses its tagged holder, so each branch below must reset the visibility of both
        // the text and the image.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hot_words_list_item,parent,false);
            itemViewHolder = new HotWordsItemViewHolder();
            itemViewHolder.itemTextView = (TextView)convertView.findViewById(R.id.tv_hotwords_description);
            itemViewHolder.itemImageView = (ImageView)convertView.findViewById(R.id.iv_hotwords_description);
            convertView.setTag(itemViewHolder);
        }else {
            itemViewHolder = (HotWordsItemViewHolder)convertView.getTag();
        }
        if(getItemViewType(position) == HOT_WORDS_TYPE_TEXT){
            HotWordsInfo hotWordsItemInfo = getItem(position);
            // A text row with empty text leaves the recycled view as it was, so the previous row's
            // text or image stays visible.
            if (!TextUtils.isEmpty(hotWordsItemInfo.itemText)) {
                itemViewHolder.itemTextView.setText(hotWordsItemInfo.itemText);
                itemViewHolder.itemTextView.setVisibility(View.VISIBLE);
                itemViewHolder.itemImageView.setVisibility(View.GONE);
            }
        }else if(getItemViewType(position) == HOT_WORDS_TYPE_1){
            itemViewHolder.itemImageView.setBackgroundResource(R.drawable.item_kou1_normal);
            itemViewHolder.itemImageView.setVisibility(View.VISIBLE);
            itemViewHolder.itemTextView.setVisibility(View.GONE);
        }else if(getItemViewType(position) == HOT_WORDS_TYPE_2){
            itemViewHolder.itemImageView.setBackgroundResource(R.drawable.item_kou2_normal);
            itemViewHolder.itemImageView.setVisibility(View.VISIBLE);
            itemViewHolder.itemTextView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
