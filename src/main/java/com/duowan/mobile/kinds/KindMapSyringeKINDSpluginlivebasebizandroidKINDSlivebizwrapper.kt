/*
 * Fills two registries for the four layers of this module. featureMap ties each layer id to its
 * abstract Kind class, and wrapperMap ties that class to the wrapper that resolves it. A lookup
 * therefore runs from the id to the class and then to the wrapper.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindMapSyringe
import com.duowan.mobile.main.kinds.wrapper.KindWrapper
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest

class KindMapSyringeKINDSpluginlivebasebizandroidKINDSlivebizwrapper : KindMapSyringe {
	/**
	 * Every layer needs one put in each map, or the chain from id to wrapper breaks. Because these
	 * are map puts, a repeated key replaces the earlier entry.
	 */
	override fun injectFeatureInto(featureMap: MutableMap<String, Class<out Kind>>, wrapperMap: MutableMap<Class<out Kind>, Class<out KindWrapper<*, *>>>) {
		featureMap.put("yy_android_740_slide_to_updown", SlideToUpDownAbTest::class.java)
		wrapperMap.put(SlideToUpDownAbTest::class.java,SlideToUpDownAbTestWrapper::class.java)
		featureMap.put("yy_android_740_slide_to_left", SlideToLeftAbTest::class.java)
		wrapperMap.put(SlideToLeftAbTest::class.java,SlideToLeftAbTestWrapper::class.java)
		featureMap.put("yy_android_740_slide_to_right", SlideToRightAbTest::class.java)
		wrapperMap.put(SlideToRightAbTest::class.java,SlideToRightAbTestWrapper::class.java)
		// This id matches the one passed to the GeneralShowDecorationAbTestWrapper constructor.
		featureMap.put("yy_android_742_jctq", GeneralShowDecorationAbTest::class.java)
		wrapperMap.put(GeneralShowDecorationAbTest::class.java,GeneralShowDecorationAbTestWrapper::class.java)
	}
}
