/*
 * Mutable event pairing a View with a type string, whose constants are ADD_VIEW and DEL_VIEW, and
 * a free-form from string; every field is public.
 */
package com.yy.mobile.livebizwrapper.events;

import android.view.View;

public class UpdateViewEventArgs {

    public static String ADD_VIEW = "add_view";
    public static String DEL_VIEW = "del_view";

    public View contentView;
    public String type;
    public String from;

    public UpdateViewEventArgs(View contentView, String type, String from) {
        this.contentView = contentView;
        this.type = type;
        this.from = from;
    }
}
