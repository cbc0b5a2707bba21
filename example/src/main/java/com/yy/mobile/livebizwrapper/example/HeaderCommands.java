package com.yy.mobile.livebizwrapper.example;

import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.yy.mobile.apkmode.ApkModeManager;

import java.util.Locale;

/**
 * Script lines for the anchor header: what the host's user, channel, official-channel, ad,
 * contribution and follow services answer, and the host's scene and app mode.
 */
final class HeaderCommands {
    private HeaderCommands() {
    }

    static void register(Script script) {
        // anchor <uid> <nick> [head url]: the user service knows this anchor
        script.command("anchor", (s, a) -> Host.users.setUser(Long.parseLong(a[1]), a[2], a.length > 3 ? a[3] : "", true));
        // online <count>: the channel's online count changes
        script.command("online", (s, a) -> Host.channel.setOnlineCount(Integer.parseInt(a[1])));
        // official <topSid> <logo type>: the channel is official (logo type 1-4; 0: not official)
        script.command("official", (s, a) -> Host.official.setOfficial(Long.parseLong(a[1]), Integer.parseInt(a[2])));
        // ad <picture>: the ad server hands the official channel this ad picture
        script.command("ad", (s, a) -> Host.ads.setAd(s.file(a[1]).getPath()));
        // contribution <value>: the channel's contribution value changes
        script.command("contribution", (s, a) -> Host.programInfo.setContribution(a[1]));
        // biz <name>: the channel-title server gives the channel this business name
        script.command("biz", (s, a) -> Host.channelTitle.setBizName(s.rest(a, 1)));
        // following <anchorUid>: the user already follows that anchor
        script.command("following", (s, a) -> Host.subscribe.setFollowing(Long.parseLong(a[1]), true));
        // miniapk: the host runs as the mini apk, with the optimised login page
        script.command("miniapk", (s, a) -> {
            // The mini apk needs both the mode and the A/B test set to 1.
            ApkModeManager.setMiniMode(true);
            Host.abTests.putTest("host_mini_apk_login_opt", 1);
        });
        // scene <name>: the host shows the room in that scene's template (made afresh)
        script.command("scene", (s, a) -> {
            // Upper-cased in the root locale so the name matches the enum whatever the device
            // locale. An unknown name fails in valueOf.
            Host.scene = BaseViewScene.valueOf(a[1].toUpperCase(Locale.ROOT));
            // The template is built again, so HostComponents picks the components for the new
            // scene.
            s.activity().showTemplate();
        });
    }
}
