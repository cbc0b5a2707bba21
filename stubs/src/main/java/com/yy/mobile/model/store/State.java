// Stand-in for the host's store framework: an immutable state, built by its Builder.
package com.yy.mobile.model.store;

public abstract class State {
    protected State(Builder<?> builder) {
    }

    public abstract static class Builder<S extends State> {
        public abstract S build();
    }
}
