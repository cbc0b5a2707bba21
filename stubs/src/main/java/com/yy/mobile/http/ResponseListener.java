// Stand-in for the host's HTTP ResponseListener: gets the result of a request that succeeded.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
