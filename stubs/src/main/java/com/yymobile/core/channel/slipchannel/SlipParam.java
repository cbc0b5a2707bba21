// Stand-in for the host's SlipParam: the parameters of a slide to another channel. The live room
// only hands it through to ISlipChannelCore, so it carries nothing of its own here.
package com.yymobile.core.channel.slipchannel;

public class SlipParam {
}
