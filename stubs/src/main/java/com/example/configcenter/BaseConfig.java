// Stand-in for the config centre: one config (its bss code and name). getData answers the data
// last parsed, or the default before any; update fetches the config's map from the config
// server stand-in (Publess.putRemote) and parses it.
package com.example.configcenter;

import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

public abstract class BaseConfig<T> {
    private volatile T data;

    protected abstract T defaultValue();

    public abstract String getBssCode();

    public abstract String getName();

    public abstract DataParser<T> dataParser();

    public T getData() {
        T d = data;
        if (d == null) {
            d = defaultValue();
            data = d;
        }
        return d;
    }

    public Disposable update() {
        return Maybe.fromCallable(() -> Publess.remote(getBssCode()))
                .map(config -> dataParser().parse(config))
                .subscribe(parsed -> data = parsed, e -> Publess.logger().e(e));
    }
}
