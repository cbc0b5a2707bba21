// Stand-in for the host's store framework: turns one action class into a new state.
package com.yy.mobile.model;

import com.yy.mobile.model.store.State;

public interface Reducer<S extends State, A extends StateAction> {
    Class<A> getActionClass();

    S reduce(A action, S originalState);
}
