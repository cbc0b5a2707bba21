// Stand-in for the host's event that shows or hides the program info (anchor header) component.
package com.yymobile.event.programinfo;

public class ChangeProgramInfoVisibilityArgs {
    public final boolean isVisibile;

    public ChangeProgramInfoVisibilityArgs(boolean isVisibile) {
        this.isVisibile = isVisibile;
    }
}
