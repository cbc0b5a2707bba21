package com.yy.mobile.livebizwrapper.example;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.livebizwrapper.chatscreen.view.IPublicScreenView;
import com.yy.mobile.livebizwrapper.chatscreen.view.PopCarPublicScreenComponent;

/**
 * The host's public chat screen: the library's PopCarPublicScreenComponent with the host's
 * presenter bound to it (the binder is what the annotation processor writes for @DelegateBind).
 */
@DelegateBind(presenter = HostPublicScreenPresenter.class)
public class HostPublicScreenComponent extends PopCarPublicScreenComponent<HostPublicScreenPresenter, IPublicScreenView> {
}
