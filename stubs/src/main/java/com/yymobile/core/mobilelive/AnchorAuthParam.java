// Stand-in for the host's AnchorAuthParam: the parameters of an anchor authentication request.
// The live room only passes it through to the mobile live core, so it carries nothing here.
package com.yymobile.core.mobilelive;

public class AnchorAuthParam {
}
