/*
 * Data-less event type; posting an instance carries nothing but its class.
 */
package com.yy.mobile.livebizwrapper.events;

public class IProgramInfoClient_onRemoveRealLoveView_EventArgs {
}
