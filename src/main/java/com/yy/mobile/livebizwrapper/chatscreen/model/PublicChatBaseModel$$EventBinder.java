/*
 * Routes two bus event types to a PublicChatBaseModel. bindEvent stores the target and subscribes
 * the shared consumer to both event classes on the default RxBus. projectEventConsume then checks
 * the event's type and calls the matching handler on the target.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PublicChatBaseModel$$EventBinder extends EventProxy<PublicChatBaseModel> {
    public void projectEventConsume(Object _e_) { 
    // Events are dropped unless the inherited invoke flag is set, which happens only after
    // bindEvent has run.
    if(invoke.get()){

    // The type checks are separate ifs, not else-if, so each matching type is dispatched on its
    // own.
    if (_e_ instanceof OnJoinChannelSuccessForBaseMedia) {
    	try{
    		((PublicChatBaseModel)target).onJoinChannelSuccess((OnJoinChannelSuccessForBaseMedia) _e_);
    	}catch (Throwable th){
    		// Any throwable from a handler goes to BusEventErrorHandler with the handler name. It
    		// does not propagate into the bus subscription.
    		BusEventErrorHandler.handleThrow(target,"onJoinChannelSuccess",_e_,th);
    	}
    }

    if (_e_ instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
    	try{
    		((PublicChatBaseModel)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) _e_);
    	}catch (Throwable th){
    		BusEventErrorHandler.handleThrow(target,"leaveCurrentChannel",_e_,th);
    	}
    }

     }}

    @Override
    public void bindEvent(PublicChatBaseModel obj) { 
       // compareAndSet makes repeated calls no-ops while the flag is set, so subscriptions are not
       // duplicated.
       if(invoke.compareAndSet(false,true)){
           target = obj;
    mSniperDisposableList.add(RxBus.getDefault().register(com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia.class,true).subscribe(mProjectConsumer));
     
    mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true).subscribe(mProjectConsumer));
     
 		} }

}
