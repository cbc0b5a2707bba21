// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.yylive.media;

public class H264DecRenderWrapper {
}
