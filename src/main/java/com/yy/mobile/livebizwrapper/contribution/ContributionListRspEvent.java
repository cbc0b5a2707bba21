/*
 * Carries the answer to a contribution-list query: a result code, a separate top entry and the
 * ranked list, which starts empty rather than null.
 */
package com.yy.mobile.livebizwrapper.contribution;

import java.util.ArrayList;
import java.util.List;

public class ContributionListRspEvent {


    public int result;

    public ContributionBean top1;

    public List<ContributionBean> rankData = new ArrayList<>();


    @Override
    public String toString() {
        return "ContributionListRspEvent{" +
                "result=" + result +
                ", top1=" + top1 +
                ", rankData=" + rankData +
                '}';
    }
}
