package com.yy.mobile.livebizwrapper.transchannellianmai;

// 连麦类型
public class TransChannelLianMaiType {

    /**
     * 默认
     */
    public static int DEFAULT = 0;

    /**
     * 意气波
     */
    public static int YI_QI_BO = 1;
}
