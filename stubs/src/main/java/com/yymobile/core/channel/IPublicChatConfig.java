// Stand-in for the host's public chat config: which kinds of chat messages the user wants shown.
package com.yymobile.core.channel;

public interface IPublicChatConfig {
    boolean isShowEnterMsg();

    boolean isShowShareMsg();

    boolean loginMobileLive();
}
