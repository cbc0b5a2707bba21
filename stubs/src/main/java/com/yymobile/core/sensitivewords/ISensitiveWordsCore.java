// Stand-in for the host's sensitive words core: tells whether a text holds a financial
// sensitive word.
package com.yymobile.core.sensitivewords;

import com.yymobile.core.IBaseCore;

public interface ISensitiveWordsCore extends IBaseCore {
    boolean containFinanceSensitiveWord(String text);
}
