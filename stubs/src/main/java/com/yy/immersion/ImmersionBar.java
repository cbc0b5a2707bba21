// Stand-in shell: to be filled from its callers.
package com.yy.immersion;

public class ImmersionBar {
}
