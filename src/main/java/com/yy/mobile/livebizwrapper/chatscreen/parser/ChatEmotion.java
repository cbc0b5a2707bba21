/*
 * A plain mutable holder filled field by field through setters, with no checks. The name has a
 * setter but is read only by toString.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

/**
 * 贵族表情配置中的一个表情：id、名称、快捷键（如 "#01"）以及手机端的静态图和动图地址。
 */
public class ChatEmotion {
    private String id;
    private String name;
    private String shortcut;
    private String urlPngMob;
    private String urlGifMob;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getUrlPngMob() {
        return urlPngMob;
    }

    public void setUrlPngMob(String urlPngMob) {
        this.urlPngMob = urlPngMob;
    }

    public String getUrlGifMob() {
        return urlGifMob;
    }

    public void setUrlGifMob(String urlGifMob) {
        this.urlGifMob = urlGifMob;
    }

    @Override
    public String toString() {
        // Only id, name and shortcut are printed, and the two image address fields are left out.
        return "ChatEmotion{id='" + id + "', name='" + name + "', shortcut='" + shortcut + "'}";
    }
}
