// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.event;

public class IChatEmotionClient_onAppendTextToInput_EventArgs {
}
