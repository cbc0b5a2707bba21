/*
 * Delivers an event that may have been posted before a listener subscribed. It fetches the stored
 * event of the given class from the media RxBus API and hands it to the processor.
 */
package com.yy.mobile.livebizwrapper.media;

import com.duowan.mobile.basemedia.api.BaseMediaRxBusApi;
import com.yy.mobile.util.log.MLog;

public class BaseMediaEventUtil {

    private static final String TAG = "BaseMediaEventUtil";

    public static <T> void processMissingEvent(Class<T> clazz, IEventProcessor<T> processor, String log) {
        T eventArgs = BaseMediaRxBusApi.INSTANCE.getEvent(clazz);
        // Does nothing when no event of that class is stored or the processor is null; a null log
        // string only skips the log line.
        if (eventArgs != null && processor != null) {
            if (log != null) {
                MLog.info(TAG, "%s: processMissingEvent: %s", log, clazz);
            }
            processor.process(eventArgs);
        }
    }

}
