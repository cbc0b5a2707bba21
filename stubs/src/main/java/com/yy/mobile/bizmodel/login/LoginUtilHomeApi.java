// Stand-in shell: to be filled from its callers.
package com.yy.mobile.bizmodel.login;

public class LoginUtilHomeApi {
}
