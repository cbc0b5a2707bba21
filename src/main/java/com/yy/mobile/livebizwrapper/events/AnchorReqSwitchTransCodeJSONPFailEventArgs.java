/*
 * Field-less event type: an instance carries no data beyond its class.
 */
package com.yy.mobile.livebizwrapper.events;

public class AnchorReqSwitchTransCodeJSONPFailEventArgs {
}
