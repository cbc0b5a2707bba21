// Stand-in for the host's slip channel core: remembers how the next channel change was started.
package com.yymobile.core.channel.slipchannel;

import com.yymobile.core.IBaseCore;

public interface ISlipChannelCore extends IBaseCore {
    void setSlipParam(int from, SlipParam param);
}
