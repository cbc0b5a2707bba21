/*
 * Decorates a public-chat message's Spannable with its medals. initModelType must run first: it
 * creates the MedalModelFactory and has it filled with model classes, either at once by the live
 * plugin core or later through the public message core. parseSpannable then runs each medal entry
 * of the message through its registered model, and finally adds the message's common medals.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageToLivePlugin;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

import java.util.HashMap;
import java.util.Map;

/**
 公共频道徽章解析类
 */

public class PublicChatMedalParseManage {

    private MedalModelFactory mPublicChatModelFactory;


    public void initModelType() {
        mPublicChatModelFactory = new MedalModelFactory();
        // With no plugin core available, the factory is handed to IPublicMessageCore instead, as
        // the log notes, so that injection can happen later.
        if(CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).injectMedalModelForMedalModelFactory(mPublicChatModelFactory);
        } else {
            MLog.info("PublicChatMedalParseManage", " later to injectMedal");
            CoreFactory.getCore(IPublicMessageCore.class).setMedalModelFactory(mPublicChatModelFactory);
        }
    }

    public void onDestroy() {
        CoreFactory.getCore(IPublicMessageCore.class).setMedalModelFactory(null);
    }

    public Spannable parseSpannable(Context mContext, ChannelMessage message, Spannable spannable) {
        MedalBaseEntry medalBaseEntry = null;


        // Visits every medal of every priority group in the maps' iteration order. Each step is
        // fed the previous result, so all medals build up in one spannable.
        for (Map.Entry<Integer, HashMap<Integer,MedalBaseEntry>> entryPriority : message.medalEntryList.entrySet()) {
            HashMap<Integer, MedalBaseEntry> medalsMap = entryPriority.getValue();
            for(Map.Entry<Integer, MedalBaseEntry> entry : medalsMap.entrySet()) {
                medalBaseEntry = entry.getValue();

                spannable = onPreCommonModeParse(spannable, message, medalBaseEntry);
                spannable = commonModelParse(mContext, spannable, message, medalBaseEntry);
            }

        }

        if (!FP.empty(message.commonMedals)) {
            spannable = PublicMessageHelper.getSpannableFromCommonMedalModel(mContext, spannable, message);
        }



        return spannable;
    }

    /**
     * 预先处理
     */
    protected Spannable onPreCommonModeParse(Spannable spannable, ChannelMessage message, MedalBaseEntry medalBaseEntry) {
        return spannable;
    }

    private Spannable commonModelParse(Context context, Spannable spannable, ChannelMessage message, MedalBaseEntry medalBaseEntry) {
        // The registered class must extend BasePublicChatMedalModel, or this cast throws. A type
        // with no registered class gives null and leaves the spannable as it is. The instance is
        // shared by all messages of its type, so icon visibility is reset from this message before
        // getSpannable runs.
        BasePublicChatMedalModel commonModel = (BasePublicChatMedalModel) mPublicChatModelFactory.getSpannableModelInstance(medalBaseEntry.getParserType());
        if(commonModel != null) {
            commonModel.initialize(context);
            commonModel.checkIconVisible(message);
            return  commonModel.getSpannable(message,spannable,medalBaseEntry);
        }
        return spannable;
    }



}
