package com.yy.mobile.livebizwrapper.mobilelive.model;

/**
 * 移动直播模式类型定义
 */
public interface IMobileLiveModelType {
    /**
     * 普通移动直播模式
     */
    int MOBILE_LIVE_MODEL_TYPE_NORMAL = 1;

    /**轮麦**/
    int MOBILE_LIVE_MODEL_TYPE_LUN_MAI = 2;

    /**连麦**/
    int MOBILE_LIVE_MODEL_TYPE_LIAN_MAI = 3;

    /**秀场模式**/
    int MOBILE_LIVE_MODEL_TYPE_MSHOW = 4;
}
