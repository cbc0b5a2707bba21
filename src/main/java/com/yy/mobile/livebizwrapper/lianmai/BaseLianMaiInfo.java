/*
 * Shared mic-link state with an auth flag that starts true and is set back to true by clear, which
 * both subclasses call first.
 */
package com.yy.mobile.livebizwrapper.lianmai;

public class BaseLianMaiInfo {
    public boolean hasLianMaiAuth = true;

    public void clear() {
        hasLianMaiAuth = true;
    }

}
