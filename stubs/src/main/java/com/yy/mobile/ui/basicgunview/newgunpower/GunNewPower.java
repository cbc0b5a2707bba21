// Stand-in for the host's GunNewPower: one danmu ready to fire, as the bitmap the bullet-screen
// view draws.
package com.yy.mobile.ui.basicgunview.newgunpower;

import android.graphics.Bitmap;

public class GunNewPower {
    public Bitmap bitmap;
}
