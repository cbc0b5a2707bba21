// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.basemedia.watchlive.template;

public class BaseViewScene {
}
