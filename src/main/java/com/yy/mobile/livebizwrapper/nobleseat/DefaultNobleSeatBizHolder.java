/*
 * Default holder that does no real work: the marquee and icon queries always answer false and 0,
 * and both component requests only call showLoadingToast instead of opening anything.
 */
package com.yy.mobile.livebizwrapper.nobleseat;

import com.yymobile.core.channel.ChannelMessage;

import org.jetbrains.annotations.Nullable;

public class DefaultNobleSeatBizHolder extends INobleSeatBizHolder {

    @Override
    public boolean showContributorMarquee(@Nullable ChannelMessage message) {
        return false;
    }

    @Override
    public void showPersonalCardComponent(long uid, @Nullable String iconUrl) {
        showLoadingToast();
    }

    @Override
    public void showNobodyInCTBListPopComponent() {
        showLoadingToast();
    }

    @Override
    public int getNobleIdentityIconResId(int level) {
        return 0;
    }

}
