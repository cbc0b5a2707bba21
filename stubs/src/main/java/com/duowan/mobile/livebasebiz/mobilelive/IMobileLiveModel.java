// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.mobilelive;

public class IMobileLiveModel {
}
