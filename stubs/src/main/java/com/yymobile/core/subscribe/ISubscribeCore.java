// Stand-in shell: to be filled from its callers.
package com.yymobile.core.subscribe;

public class ISubscribeCore {
}
