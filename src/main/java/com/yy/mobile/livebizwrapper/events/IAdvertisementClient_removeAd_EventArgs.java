/*
 * Data-less event type; its class alone identifies the notification.
 */
package com.yy.mobile.livebizwrapper.events;

public class IAdvertisementClient_removeAd_EventArgs {
}
