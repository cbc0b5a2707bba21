// Stand-in for the host's ent Response: the outcome of an ent request, either the decoded
// response or the error that ended it. Kotlin callers read it with the onSuccess / onFailure
// extensions (ResponseExt.kt).
package com.yymobile.core.ent;

public final class Response<T> {
    private final T data;
    private final Throwable error;

    private Response(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Response<T> success(T data) {
        return new Response<>(data, null);
    }

    public static <T> Response<T> failure(Throwable error) {
        if (error == null) {
            throw new IllegalArgumentException("a failed response needs its error");
        }
        return new Response<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** The response; null when the request failed. */
    public T getData() {
        return data;
    }

    /** The error; null when the request succeeded. */
    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Response.success(" + data + ")" : "Response.failure(" + error + ")";
    }
}
