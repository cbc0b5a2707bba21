/*
 * Defines int codes for link-mic (连麦) types used with the flow-management server. The codes are
 * sparse and not in numeric order: kLianMaiHuanledou is 87 while the constant after it is 30. So a
 * new type needs a number that no other constant here uses.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.anchor;

public class LianmaiTypeForFlowManagementServer {

    //连麦类型
    public final static int kLianMaiInit = 0;// 初始化
    public final static int kLianMaiJiuRen = 9;
    public final static int kLianMaiLiangRenTongpin = 11;// 普通连麦
    public final static int kLianMaiYiQiBo = 17;
    public final static int kLianMaiHuanLeLanQiu = 18;// 欢乐篮球连麦
    public final static int kLianMaiChihuo = 19;// 吃货连麦
    public final static int kLianMaiBiaoQingXiaoXiao = 20;// 表情消消连麦
    public final static int kLianMaiPkXiaoYouXi = 21;
    public final static int kLianMaiHuanledou = 87;// 欢乐斗连麦
    public final static int kLianMaiJingJiChang = 30;// 竞技场PK
    public final static int kLianMaiFlightBoss = 31;// 飞机模式老板麦
    public final static int kLianMaiJueZhanTianMingQuan = 89;// 决战天命圈
    public final static int kLianMaiReLiShiKe = 90;
    public final static int kLianMaiTeamPk = 91;// 团队PK
    public final static int kLianMaiYearlyPk = 92;// 年度盛典PK
    public final static int kLianMaiMaskedKingPk = 93;
    public final static int kLianMaiParkourPk = 95;// 跑酷PK

}
