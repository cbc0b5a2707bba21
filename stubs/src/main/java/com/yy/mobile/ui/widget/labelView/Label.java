// Stand-in for the host's label widget: one word of a label view (a hot word).
package com.yy.mobile.ui.widget.labelView;

public class Label {
    public String text;

    public Label(String text) {
        this.text = text;
    }
}
