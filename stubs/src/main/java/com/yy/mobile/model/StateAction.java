// Stand-in for the host's store framework: an action that a reducer turns into a new state.
package com.yy.mobile.model;

public interface StateAction {
    String getActionTypeName();
}
