// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.basemedia.api.event;

public class IAudienceClient_onGetAudienceList_EventArgs {
}
