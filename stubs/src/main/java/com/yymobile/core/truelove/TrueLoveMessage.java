// Stand-in for the host's TrueLoveMessage: a true-love notice of the host's own. It is not a chat
// line (not a ChannelMessage), and the live room only tests for it, so it carries nothing here.
package com.yymobile.core.truelove;

public class TrueLoveMessage {
}
