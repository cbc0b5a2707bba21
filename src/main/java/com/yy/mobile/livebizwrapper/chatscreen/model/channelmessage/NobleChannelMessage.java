/*
 * A chat message type that adds nothing to ChannelMessage; its copy constructor relies on the
 * superclass copy alone.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;

@DontProguardClass
public class NobleChannelMessage extends ChannelMessage {

    public NobleChannelMessage() {
        super();
    }

    public NobleChannelMessage(NobleChannelMessage oldMsg) {
        super(oldMsg);
    }

}
