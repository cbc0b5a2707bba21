// Stand-in for the host's emoticon filter. The emoticons are the smile codes the host registers
// with setSmileCodes, each with the drawable resource it is drawn with. The filter draws each code
// found in a spannable as its image (the longest code wins where codes overlap), and
// parseSpannableLength measures a text with each code counted as one character, as it shows.
package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonFilter extends BaseRichTextFilter {
    private static volatile Map<String, Integer> smiles = new LinkedHashMap<>();
    private static volatile Pattern pattern;

    /** The smile codes and the drawable resource of each; replaces the codes set before. */
    public static synchronized void setSmileCodes(Map<String, Integer> codeToDrawable) {
        Map<String, Integer> copy = new LinkedHashMap<>();
        if (codeToDrawable != null) {
            for (Map.Entry<String, Integer> entry : codeToDrawable.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty() && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }
        }
        List<String> codes = new ArrayList<>(copy.keySet());
        codes.sort((a, b) -> b.length() - a.length());
        StringBuilder alternation = new StringBuilder();
        for (String code : codes) {
            if (alternation.length() > 0) {
                alternation.append('|');
            }
            alternation.append(Pattern.quote(code));
        }
        smiles = copy;
        pattern = codes.isEmpty() ? null : Pattern.compile(alternation.toString());
    }

    public static String[] getAllSmileCodes() {
        return smiles.keySet().toArray(new String[0]);
    }

    /** The length of the text with every smile code counted as one character. */
    public static int parseSpannableLength(String text) {
        if (text == null) {
            return 0;
        }
        Pattern current = pattern;
        if (current == null) {
            return text.length();
        }
        int length = text.length();
        Matcher matcher = current.matcher(text);
        while (matcher.find()) {
            length -= matcher.end() - matcher.start() - 1;
        }
        return length;
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int imageSize, Object tag) {
        Pattern current = pattern;
        if (current == null || context == null) {
            return;
        }
        Map<String, Integer> table = smiles;
        Matcher matcher = current.matcher(spannable);
        while (matcher.find()) {
            Integer res = table.get(matcher.group());
            Drawable drawable;
            try {
                drawable = res == null ? null : context.getResources().getDrawable(res, context.getTheme());
            } catch (RuntimeException e) {
                drawable = null;
            }
            if (drawable == null) {
                continue;
            }
            int width = imageSize > 0 ? imageSize : drawable.getIntrinsicWidth();
            int height = imageSize > 0 ? imageSize : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
