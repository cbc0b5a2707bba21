// Stand-in for the host's AnchorReplayInfo: an anchor's replay list as the mobile live core
// reports it. The live room only passes it through its events, so it carries nothing here.
package com.yymobile.core.mobilelive;

public class AnchorReplayInfo {
}
