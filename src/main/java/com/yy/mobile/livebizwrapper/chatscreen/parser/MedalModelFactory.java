/*
 * Maps an integer medal type to a registered BaseMedalModel subclass and hands out one shared
 * instance per type. The instance is built on first request with the class's no-argument
 * constructor and cached after that. Classes must be registered before lookup; an unregistered
 * type yields null.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import com.yy.mobile.livebizwrapper.bulletscreen.model.BaseMedalModel;
import com.yy.mobile.util.log.MLog;

import java.util.concurrent.ConcurrentHashMap;

public class MedalModelFactory {
	private static final String TAG = "MedalModelFactory";
    private ConcurrentHashMap<Integer, BaseMedalModel> mModelInstanceList = new ConcurrentHashMap<Integer, BaseMedalModel>();
	private ConcurrentHashMap<Integer, Class<? extends BaseMedalModel>> mModelRegisterList = new ConcurrentHashMap<>();

	// 注册BaseMedalModel,通过注册进来的class获取BaseMedalModel对象和对应的SpanmModeType
	public void injectMedalModel(Integer spanmModeType,
			Class<? extends BaseMedalModel> medalModelClass) {
		// The first class registered for a type is kept, and later registrations for the same type
		// are ignored.
		if (!mModelRegisterList.containsKey(spanmModeType)) {
			mModelRegisterList.put(spanmModeType, medalModelClass);
		}
	}

	public BaseMedalModel getSpannableModelInstance(Integer spamnColumeType) {
		if (mModelRegisterList == null) {
			MLog.error(TAG, "mModelRegisterList == null ");
			return null;
		}
		try {
			// 如果这个modeType没有实例，就new一个出来
			Class<? extends BaseMedalModel> injectClass = mModelRegisterList
					.get(spamnColumeType);
			if (injectClass == null) {
				MLog.error(TAG, "No registerMedalModelClass for: "
						+ spamnColumeType);
				return null;
			}
			if (mModelInstanceList.get(spamnColumeType) != null) {
				return mModelInstanceList.get(spamnColumeType);
			} else {
				synchronized(MedalModelFactory.class) {
					BaseMedalModel spannableMode = injectClass.newInstance();
					mModelInstanceList.put(spamnColumeType, spannableMode);
					return spannableMode;
				}
			}
		} catch (Throwable e) {
			// Any failure to build the instance, such as a class without an accessible no-argument
			// constructor, is logged and returned as null; nothing is cached, so the next call
			// tries again.
			MLog.error(TAG, "getSpannableModelInstance error == " + e);
			return null;
		}
	}
}
