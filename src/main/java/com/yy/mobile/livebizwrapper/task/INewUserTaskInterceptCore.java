package com.yy.mobile.livebizwrapper.task;

import com.yymobile.core.IBaseCore;

/**
 * The new-user task core's exit interceptor: on leaving the room it shows the new-user task
 * pop-up when one is due.
 */
public interface INewUserTaskInterceptCore extends IBaseCore {
    /**
     * Shows the new-user task pop-up if it is due, and answers whether it did; true keeps the
     * user in the room.
     */
    boolean canShowNewUserTaskPop();
}
