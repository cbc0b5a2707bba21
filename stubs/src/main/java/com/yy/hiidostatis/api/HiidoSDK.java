// Stand-in shell: to be filled from its callers.
package com.yy.hiidostatis.api;

public class HiidoSDK {
}
