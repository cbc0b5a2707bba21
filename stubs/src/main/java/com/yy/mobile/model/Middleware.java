// Stand-in for the host's store framework: sees each action before the reducers, and may replace
// it or drop it (by answering null).
package com.yy.mobile.model;

import com.yy.mobile.model.store.State;

public interface Middleware<S extends State> {
    StateAction handle(StateAction action, S state);
}
