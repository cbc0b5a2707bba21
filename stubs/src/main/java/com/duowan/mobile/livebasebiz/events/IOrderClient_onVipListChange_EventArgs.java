// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.events;

public class IOrderClient_onVipListChange_EventArgs {
}
