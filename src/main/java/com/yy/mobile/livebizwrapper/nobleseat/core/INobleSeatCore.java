/*
 * Contract of the noble seat core service: queries a user's seat info by uid or the top boss,
 * exposes and clears the cached MobileNobleInfo vector, and keeps flags for mall initialisation
 * and pending noble-list loading.
 */
package com.yy.mobile.livebizwrapper.nobleseat.core;

import com.yymobile.core.IBaseCore;

import java.util.Vector;

public interface INobleSeatCore extends IBaseCore {

    /**清除缓存的座驾信息*/
    void clearMobileNobleInfos();

    /**
     * 根据uid查询座驾信息
     */
    void queryNobleSeatInfo(long uid);

    /**查询boss*/
    void queryNobleTopMall();

    /**
     * 获取所有拥有座驾的信息
     */
    Vector<NobleSeatProtocol.MobileNobleInfo> getMobileNobleInfos();

    void setNobleMallInit(boolean nobleMallInit);

    boolean getNobleInit();

    /**
     * 贵族拉取数据信号量
     *
     * @return 是否需要加载贵族人数
     */
    boolean needLoadNobleListData();

    /**
     * 贵族拉取数据信号量
     */
    void setLoadNobleListDataState(boolean needLoadListData);
}
