/*
 * Field-less final event type; the class itself is the whole message.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs {
}
