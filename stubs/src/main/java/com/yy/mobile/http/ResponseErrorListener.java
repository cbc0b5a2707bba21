// Stand-in for the host's HTTP ResponseErrorListener: gets the error of a request that failed.
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
