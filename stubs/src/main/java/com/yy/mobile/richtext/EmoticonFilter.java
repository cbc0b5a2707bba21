// Stand-in for the host's EmoticonFilter (minimal piece for other stand-ins; the owner's full
// version replaces it): the smile codes of the host's emoticons.
package com.yy.mobile.richtext;

public class EmoticonFilter {
    public static String[] getAllSmileCodes() {
        return new String[0];
    }
}
