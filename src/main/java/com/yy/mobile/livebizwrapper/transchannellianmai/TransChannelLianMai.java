/*
 * String constants, each equal to its own name, one each for a target uid, top and sub channel id,
 * logo URL, countdown time and name. Nothing in this class reads them.
 */
package com.yy.mobile.livebizwrapper.transchannellianmai;

public class TransChannelLianMai {

    public static final String TRANS_TARGET_UID = "TRANS_TARGET_UID";
    public static final String TRANS_TARGET_TOPCID = "TRANS_TARGET_TOPCID";
    public static final String TRANS_TARGET_SUBCID = "TRANS_TARGET_SUBCID";

    public static final String TRANS_TARGET_LOGO_URL = "TRANS_TARGET_LOGO_URL";
    public static final String TRANS_TARGET_COUNT_DOWN_TIME = "TRANS_TARGET_COUNT_DOWN_TIME";


    public static final String TRANS_TARGET_NAME = "TRANS_TARGET_NAME";
}
