// Stand-in for the host's cost sampling base: a time-cost sample series, named by its key.
package com.yymobile.core.statistic;

public abstract class CostCommonOptionSampling {
    protected abstract String getKey();
}
