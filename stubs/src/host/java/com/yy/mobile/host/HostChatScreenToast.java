// Stand-in for the host's public chat toast core (IPublicChatScreenToastCore): shows the reason as
// a short toast at the given gravity and offsets.
package com.yy.mobile.host;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicChatScreenToastCore;

public class HostChatScreenToast implements IPublicChatScreenToastCore {
    @Override
    public void showToast(String reason, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(BasicConfig.getInstance().getAppContext(), reason, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
