// Stand-in shell: to be filled from its callers.
package com.yy.mobile.util.pref;

public class CommonPref {
}
