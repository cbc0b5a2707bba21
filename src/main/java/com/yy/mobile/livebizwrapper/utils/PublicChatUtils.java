/*
 * Holds pixel sizes for chat tail icons, computed once from dp values with the app context, and
 * maps numeric noble ids to drawable resources.
 */
package com.yy.mobile.livebizwrapper.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.ResolutionUtils;

public class PublicChatUtils {

    /**
     * These static fields are evaluated when the class first loads, so BasicConfig's app context
     * has to be available by then.
     */
    public static final int tailMarginLeft = (int)ResolutionUtils.convertDpToPixel(3,BasicConfig.getInstance().getAppContext());
    public static final int tailMarginRight =(int)ResolutionUtils.convertDpToPixel(6,BasicConfig.getInstance().getAppContext());
    public static final int nobleIconWidth = (int)ResolutionUtils.convertDpToPixel(15,BasicConfig.getInstance().getAppContext());
    public static final int nobleIconHeight = (int)ResolutionUtils.convertDpToPixel(18,BasicConfig.getInstance().getAppContext());
    public static final int heatActIconWH = (int)ResolutionUtils.convertDpToPixel(17,BasicConfig.getInstance().getAppContext());

    /**
     * The same 15 and 18 dp used for nobleIconWidth and nobleIconHeight, kept unconverted, plus a
     * 16 dp medal size.
     */
    public static final int nobleWdp_size = 15;
    public static final int nobleHdp_size = 18;
    public static final int tailMedalIconSize = 16;


    /**
     * Ids 1 to 7 each map to their own icon. For each leading digit 1 to 4, the five-digit ids
     * ending in 1002 and 1001 map to a qi and a fu icon; for example, 21002 gives icon_noble_qi2
     * and 21001 gives icon_noble_fu2.
     */
    public static int getPublicNobleMedalIcon(int nobleid) {
        switch (nobleid) {
            case 1:
                return R.drawable.icon_noble_king;
            case 2:
                return R.drawable.icon_noble_duke;
            case 3:
                return R.drawable.icon_noble_marquis;
            case 4:
                return R.drawable.icon_noble_bocount;
            case 5:
                return R.drawable.icon_noble_viscount;
            case 6:
                return R.drawable.icon_noble_baron;
            case 7:
                return R.drawable.icon_noble_lord;
            case 11002:
                return R.drawable.icon_noble_qi1;
            case 11001:
                return R.drawable.icon_noble_fu1;
            case 21002:
                return R.drawable.icon_noble_qi2;
            case 21001:
                return R.drawable.icon_noble_fu2;
            case 31002:
                return R.drawable.icon_noble_qi3;
            case 31001:
                return R.drawable.icon_noble_fu3;
            case 41002:
                return R.drawable.icon_noble_qi4;
            case 41001:
                return R.drawable.icon_noble_fu4;
            default:
                break;
        }
        // Any other id returns 0. Android resource ids are never 0, and getDrawableWithCache
        // returns null for 0.
        return 0;
    }
}
