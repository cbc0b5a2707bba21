// Stand-in for the host's DanmuOpenStatusType: the ways danmu are fired: 0 from the bottom lane
// up, 1 the default, 2 the game template (only the lanes its position allows).
package com.yy.mobile.ui.basicgunview.bulletscreen;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface DanmuOpenStatusType {
}
