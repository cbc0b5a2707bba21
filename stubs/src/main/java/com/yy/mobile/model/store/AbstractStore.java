// Stand-in for the host's store framework: holds the current state; dispatch passes an action
// through the middleware, then through each reducer registered for its class.
package com.yy.mobile.model.store;

import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStore<S extends State> {
    private volatile S state;
    private final List<Middleware> middlewares = new ArrayList<>();
    private final List<Reducer<S, ? extends StateAction>> reducers = new ArrayList<>();

    protected synchronized void init(S initialState, List<Middleware> middleware,
                                     List<Reducer<S, ? extends StateAction>> reducerList) {
        state = initialState;
        middlewares.clear();
        if (middleware != null) {
            middlewares.addAll(middleware);
        }
        reducers.clear();
        reducers.addAll(reducerList);
    }

    public S getState() {
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatch(StateAction action) {
        synchronized (this) {
            if (state == null) {
                throw new IllegalStateException(getClass().getSimpleName() + " is not initialised");
            }
            for (Middleware m : middlewares) {
                action = m.handle(action, state);
                if (action == null) {
                    return;
                }
            }
            for (Reducer r : reducers) {
                if (r.getActionClass().isInstance(action)) {
                    state = (S) r.reduce(action, state);
                }
            }
        }
    }
}
