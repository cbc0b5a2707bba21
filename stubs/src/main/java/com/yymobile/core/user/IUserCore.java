// Stand-in shell: to be filled from its callers.
package com.yymobile.core.user;

public class IUserCore {
}
