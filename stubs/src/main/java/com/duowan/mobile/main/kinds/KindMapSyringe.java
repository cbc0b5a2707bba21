// Stand-in for the host's A/B test framework: a generated class that registers a module's
// experiments (layer id -> abstract Kind, Kind -> its wrapper).
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.Map;

public interface KindMapSyringe {
    void injectFeatureInto(Map<String, Class<? extends Kind>> featureMap,
                           Map<Class<? extends Kind>, Class<? extends KindWrapper<?, ?>>> wrapperMap);
}
