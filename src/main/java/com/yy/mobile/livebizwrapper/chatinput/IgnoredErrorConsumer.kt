/*
 * Swallows every throwable; used as an error callback, it keeps RxJava from treating the error as
 * unhandled.
 */
package com.yy.mobile.livebizwrapper.chatinput

import io.reactivex.functions.Consumer

internal object IgnoredErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
