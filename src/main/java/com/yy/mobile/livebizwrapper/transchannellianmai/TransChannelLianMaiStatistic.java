package com.yy.mobile.livebizwrapper.transchannellianmai;

/**
 * 跨频道连麦操作相关统计
 */
public class TransChannelLianMaiStatistic {

    /**
     * eventid，所有上传统计均使用次eventid
     */
    public static final String EVENT_ID_TRANSCHANNEL_LIANMAI = "51036";


    /**
     * 无权限点击
     */
    public static final String EVENT_LABEL_NO_PERMISSION = "0001";

    /**
     * 权限检查原因点击
     */
    public static final String EVENT_LABEL_CHECK_REASON_CLICK = "0002";

    /**
     * 我知道了（前往体验）点击
     */
    public static final String EVENT_LABEL_I_KNOW_CLICK = "0003";

    /**
     * 意气波点击
     */
    public static final String EVENT_LABEL_YIQIBO_CLICK = "0004";

    /**
     * 邀请点击
     */
    public static final String EVENT_LABEL_INVITE_CLICK = "0005";

    /**
     * 帮助（使用指南）点击
     */
    public static final String EVENT_LABEL_HELP_CLICK = "0006";

    /**
     * 接受邀请开
     */
    public static final String EVENT_LABEL_ACCEPT_INVITATION_ON = "0007";

    /**
     * 接受邀请关
     */
    public static final String EVENT_LABEL_ACCEPT_INVITATION_OFF = "0008";

    /**
     * 只接受好友开
     */
    public static final String EVENT_LABEL_ONLY_ACCEPT_FRIENDS_INVITATION_ON = "0009";

    /**
     * 只接受好友关
     */
    public static final String EVENT_LABEL_ONLY_ACCEPT_FRIENDS_INVITATION_OFF = "0010";

    /**
     * 好友tab进入
     */
    public static final String EVENT_LABEL_FRIENDS_TAB_ENTER = "0011";

    /**
     * 关注tab进入
     */
    public static final String EVENT_LABEL_CONCERN_TAB_ENTER = "0012";

    /**
     * 搜索tab进入
     */
    public static final String EVENT_LABEL_SEARCH_TAB_ENTER = "0013";

    /**
     * 邀请好友点击
     */
    public static final String EVENT_LABEL_INVITE_FRIEND_CLICK = "0014";

    /**
     * 邀请关注点击
     */
    public static final String EVENT_LABEL_INVITE_CONCERN_CLICK = "0015";

    /**
     * 邀请搜索点击
     */
    public static final String EVENT_LABEL_INVITE_SEARCH_CLICK = "0016";

    /**
     * 搜索YY号点击
     */
    public static final String EVENT_LABEL_SEARCH_YY_NUMBER_CLICK = "0017";

    /**
     * 此YY号不在线
     */
    public static final String EVENT_LABEL_SEARCH_YY_NUMBER_FAIL = "0018";

    /**
     * 取消邀请
     */
    public static final String EVENT_LABEL_CANCEL_INVITATION_CLICK = "0019";

    /**
     * 对话框外部按钮点击
     */
    public static final String EVENT_LABEL_DIALOG_OUTSIDE_CLICK = "0020";

    /**
     * 拒绝连麦
     */
    public static final String EVENT_LABEL_REFUSE_CONNECTION_CLICK = "0021";

    /**
     * 接受连麦
     */
    public static final String EVENT_LABEL_ACCEPT_CONNECTION_CLICK = "0022";

    /**
     * 主动结束连麦
     */
    public static final String EVENT_LABEL_CLOSE_LIANMAI_CLICK = "0023";

    /**
     * 被邀和邀请底部主动结束连麦
     */
    public static final String EVENT_LABEL_CLOSE_CONNECTION_CLICK = "0024";

    /**
     * 受邀弹窗展示
     */
    public static final String EVENT_LABEL_INVITATION_POPUPWINDOW_SHOW = "0025";

    /**
     * 邀请弹窗10秒到15秒之间点击
     */
    public static final String EVENT_LABEL_INVITATION_POPUPWINDOW_10_15_CLICK = "0026";

    /**
     * 邀请弹窗0到10秒之间点击
     */
    public static final String EVENT_LABEL_INVITATION_POPUPWINDOW_0_10_CLICK = "0027";

    /**
     * 关注点击
     */
    public static final String EVENT_LABEL_CONCERN_CLICK = "0028";

    /**
     * 通过好友邀请连麦成功
     */
    public static final String EVENT_LABEL_INVITED_BY_FRIENDS_SUCCESS = "0029";

    /**
     * 通过关注邀请连麦成功
     */
    public static final String EVENT_LABEL_INVITED_BY_CONCERN_SUCCESS = "0030";

    /**
     * 通过搜索邀请连麦成功
     */
    public static final String EVENT_LABEL_INVITED_BY_SEARCH_SUCCESS = "0031";
}
