// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.basemedia.api.channel.audience;

public class IAudienceCore {
}
