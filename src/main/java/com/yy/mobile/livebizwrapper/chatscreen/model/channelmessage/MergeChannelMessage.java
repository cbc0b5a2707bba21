/*
 * Chat message that groups several ChannelMessages shown as one entry, such as free likes or enter
 * events. It tracks the group's kind and a fresh random id per instance.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 公聊interval 需要合并的公聊消息
 * */
@DontProguardClass
public class MergeChannelMessage extends ChannelMessage {

    //合并的消息列表
    public List<ChannelMessage> mergeMsgList = new ArrayList<>();

    public int medalWallMedalId =0;

    public boolean isTurnShow;

    //合并消息的类型  免费或者进入消息
    public MergeMessageType mergeType = MergeMessageType.NONE;
    public int index =0;
    public String from;
    //必须保证每条消息的 uniqueId不同
    public String uniqueId;

    //送的是不是 点歌尾巴的鲜花
    public boolean songChooseTail;

    public MergeChannelMessage(){
        uniqueId = getUniqueId();
    }

    /**
     * Copies the base fields and makes a new list holding the same message objects, so adding to
     * either list does not affect the other. The copy gets a new uniqueId instead of sharing the
     * source's.
     */
    public MergeChannelMessage(MergeChannelMessage mergeChannelMessage) {
        super(mergeChannelMessage);
        if(mergeChannelMessage.mergeMsgList != null){
            this.mergeMsgList = new ArrayList<ChannelMessage>();
            this.mergeMsgList.addAll(mergeChannelMessage.mergeMsgList);
        }
        this.uniqueId = getUniqueId();
    }

    public enum MergeMessageType{
        FREE_LIKE(0),
        ENTER(1),
        NONE(100);
        int value;
        MergeMessageType(int value){
            this.value = value;
        }
        /**
         * Maps 0 to FREE_LIKE and 1 to ENTER; any other int, such as 5, gives NONE. This overload
         * takes an int, unlike the enum's built-in valueOf(String).
         */
        public static MergeMessageType valueOf(int type){
            switch (type) {
                case 0:
                    return FREE_LIKE;
                case 1:
                    return ENTER;
                default:
                    return NONE;
            }
        }
        public int value(){
            return value;
        }
    }

    public void addMergeMessageInfo(ChannelMessage info){
        // Null entries are ignored, so mergeMsgList never holds null from this method.
        if(info != null){
            mergeMsgList.add(info);
        }
    }


    private String getUniqueId() {
        // A random UUID with its dashes removed, which is 32 hex characters.
        String id = UUID.randomUUID().toString();
        id = id.replace("-", "");
        return id;
    }

}
