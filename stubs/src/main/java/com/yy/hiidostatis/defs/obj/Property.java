// Stand-in shell: to be filled from its callers.
package com.yy.hiidostatis.defs.obj;

public class Property {
}
