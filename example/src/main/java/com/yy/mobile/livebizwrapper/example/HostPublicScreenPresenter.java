/*
 * Supplies the base chat presenter's two factory hooks: the live data model that feeds chat lines
 * and the host's adapter that draws them.
 */
package com.yy.mobile.livebizwrapper.example;

import com.yy.mobile.livebizwrapper.chatscreen.AbstractPublicScreenAdapter;
import com.yy.mobile.livebizwrapper.chatscreen.BasicPublicScreenPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicChatDataModel;
import com.yy.mobile.livebizwrapper.chatscreen.model.PublicChatLiveModel;
import com.yy.mobile.livebizwrapper.chatscreen.view.IPublicScreenView;

/** The host's public chat presenter: the live room's chat model and the host's row adapter. */
public class HostPublicScreenPresenter extends BasicPublicScreenPresenter<IPublicScreenView> {
    @Override
    protected IPublicChatDataModel onCreateDataModel() {
        return new PublicChatLiveModel();
    }

    @Override
    protected AbstractPublicScreenAdapter onCreateMsgAdapter() {
        // The view must already be attached when the base class asks for the adapter. The
        // adapter's context comes from the view's chat activity.
        return new HostPublicScreenAdapter(getView().getChatActivity());
    }
}
