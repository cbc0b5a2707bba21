/*
 * Path constants naming the noble and free emotion tabs.
 */
package com.yy.mobile.livebizwrapper.chatinput.helper;

public class TabConfig {

    public static final  String NOBLE_EMOTION = "/emotion/noble";

    public static final  String FREE_EMOTION = "/emotion/free";
}
