// Stand-in for the host's member (VIP) emoticon filter. The member emoticons are the codes the
// host registers with setVipCodes; replaceVipEmoticonWithGivenStr puts the given string in place
// of each one found in a text (the longest code wins where codes overlap).
package com.yy.mobile.richtext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipEmoticonFilter {
    private static volatile Pattern pattern;

    public static synchronized void setVipCodes(Collection<String> codes) {
        List<String> sorted = new ArrayList<>();
        if (codes != null) {
            for (String code : codes) {
                if (code != null && !code.isEmpty()) {
                    sorted.add(code);
                }
            }
        }
        sorted.sort((a, b) -> b.length() - a.length());
        StringBuilder alternation = new StringBuilder();
        for (String code : sorted) {
            if (alternation.length() > 0) {
                alternation.append('|');
            }
            alternation.append(Pattern.quote(code));
        }
        pattern = sorted.isEmpty() ? null : Pattern.compile(alternation.toString());
    }

    public static String replaceVipEmoticonWithGivenStr(String text, String given) {
        Pattern current = pattern;
        if (text == null || current == null) {
            return text;
        }
        return current.matcher(text).replaceAll(Matcher.quoteReplacement(given == null ? "" : given));
    }
}
