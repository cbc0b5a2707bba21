// Stand-in shell: to be filled from its callers.
package com.yy.mobile.plugin.homeapi.store.action;

public class HomePageState_WelkinConfigInfoAction {
}
