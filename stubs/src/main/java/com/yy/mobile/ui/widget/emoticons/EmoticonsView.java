// Stand-in for the host's EmoticonsView: fills the given root view (a ViewGroup) with a grid of
// the host's emoticons (their smile codes, EmoticonFilter). Picking one writes its code into the
// input box at the cursor (when there is one) and tells the listener.
package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.yy.mobile.richtext.EmoticonFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EmoticonsView {
    /** Told the smile code of the emoticon picked. */
    public interface IEmoticonsMessageListener {
        void sendMessageFromEmoticon(String emoticonText);
    }

    private static final int COLUMNS = 7;

    private final EditText input;
    private final IEmoticonsMessageListener listener;

    public EmoticonsView(Context context, View root, IEmoticonsMessageListener listener, EditText input) {
        this.input = input;
        this.listener = listener;
        if (!(root instanceof ViewGroup)) {
            return;
        }
        String[] codes = EmoticonFilter.getAllSmileCodes();
        List<String> emoticons = codes == null ? Collections.<String>emptyList() : Arrays.asList(codes);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoticons));
        grid.setOnItemClickListener((parent, view, position, id) -> pick(emoticons.get(position)));
        ((ViewGroup) root).addView(grid, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void pick(String code) {
        if (input != null) {
            Editable text = input.getText();
            int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
            int end = Math.max(0, Math.max(input.getSelectionStart(), input.getSelectionEnd()));
            text.replace(start, end, code);
        }
        if (listener != null) {
            listener.sendMessageFromEmoticon(code);
        }
    }
}
