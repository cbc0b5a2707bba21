// Stand-in for the host's IDanmuOpenStatus: asked by the bullet-screen view for danmu to fire;
// gunMap tells, lane by lane (0 .. size-1), whether the lane is free.
package com.yy.mobile.ui.basicgunview.newgunpower;

import java.util.HashMap;

public interface IDanmuOpenStatus {
    void getGunPower(HashMap<Integer, Boolean> gunMap);
}
