// Stand-in for the host's ent Response extensions: run a block on the response of a successful
// request, or on the error of a failed one; each returns the same Response for chaining.
package com.yymobile.core.ent

inline fun <T> Response<T>.onSuccess(action: (T) -> Unit): Response<T> {
    if (isSuccess) {
        @Suppress("UNCHECKED_CAST")
        action(data as T)
    }
    return this
}

inline fun <T> Response<T>.onFailure(action: (Throwable) -> Unit): Response<T> {
    val failure = error
    if (failure != null) {
        action(failure)
    }
    return this
}
