// Stand-in shell: to be filled from its callers.
package com.yy.mobile.statistic;

public class StatisticService {
}
