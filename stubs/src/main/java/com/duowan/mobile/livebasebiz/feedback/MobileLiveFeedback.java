// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.feedback;

public class MobileLiveFeedback {
}
