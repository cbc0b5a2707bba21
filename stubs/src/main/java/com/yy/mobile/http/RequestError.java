// Stand-in for the host's HTTP RequestError: why a request failed (with the I/O error behind it,
// if any).
package com.yy.mobile.http;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
