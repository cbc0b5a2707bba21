// Stand-in for the host's IDanmukuView: the bullet-screen view (a View) that fires a rendered
// danmu on one of its lanes.
package com.yy.mobile.ui.basicgunview;

import com.yy.mobile.ui.basicgunview.newgunpower.GunNewPower;

public interface IDanmukuView {
    void sendGunPower(GunNewPower gunPower, int line);

    void setVisibility(int visibility);
}
