// Stand-in for the host's A/B test framework: the base of an experiment's variants.
package com.duowan.mobile.main.kinds;

public interface Kind {
}
