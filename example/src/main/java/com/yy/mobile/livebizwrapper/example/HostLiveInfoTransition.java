package com.yy.mobile.livebizwrapper.example;

import androidx.fragment.app.Fragment;

import com.yy.mobile.livebizwrapper.programinfo.component.AbsLiveInfoTransitionComponent;
import com.yy.mobile.livebizwrapper.programinfo.component.BaseLiveInfoComponent;

/**
 * The template's header slot: the library's transition component, whose general header is the
 * library's own BaseLiveInfoComponent (an official channel gets the official header).
 */
public class HostLiveInfoTransition extends AbsLiveInfoTransitionComponent {
    @Override
    protected Fragment createTemplateLiveInfoComponent() {
        // Each call returns a new fragment.
        return new BaseLiveInfoComponent<>();
    }
}
