package com.yy.mobile.livebizwrapper.transchannellianmai;

// 下麦
public class TransChannelLianMaiCancelType {


    /**
     * 主动下麦
     */
    public static String MANUAL_CANCEL = "0";

    /**
     * 自动下麦
     */
    public static String AUTO_CANCEL = "1";

    /**
     * 连麦超时
     */
    public static String TIME_OUT_CANCEL = "2";

    /**
     * 主动退房下麦
     */
    public static String EXIT_CANCEL = "3";


}
