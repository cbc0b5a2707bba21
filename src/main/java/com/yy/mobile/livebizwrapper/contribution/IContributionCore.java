/*
 * Extends the base core type with one call that starts the contribution-list query.
 */
package com.yy.mobile.livebizwrapper.contribution;

import com.yymobile.core.IBaseCore;

public interface IContributionCore extends IBaseCore {

    /**
     * 查询贵宾榜贡献接口
     */
    void queryContributionList();



}
