// Stand-in shell: to be filled from its callers.
package com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean;

public class DanmuData {
}
