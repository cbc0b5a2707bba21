/*
 * Callback for BaseMediaEventUtil.processMissingEvent, which only calls process with a stored
 * event it has checked is non-null.
 */
package com.yy.mobile.livebizwrapper.media;

import androidx.annotation.NonNull;

public interface IEventProcessor<T> {

    void process(@NonNull T eventArgs);

}
