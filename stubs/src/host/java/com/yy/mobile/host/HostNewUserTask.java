// Stand-in for the host's new-user task core (INewUserTaskInterceptCore): when the host or the
// script made the task pop-up due (setDue), the next exit shows it, a plain dialog over the current
// activity, once, and keeps the user in the room.
package com.yy.mobile.host;

import android.app.Activity;
import android.app.AlertDialog;

import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.util.activity.YYActivityManager;

public class HostNewUserTask implements INewUserTaskInterceptCore {
    public static final String TEXT = "完成新手任务，领取新人礼包";

    private boolean due;

    public void setDue(boolean due) {
        this.due = due;
    }

    @Override
    public boolean canShowNewUserTaskPop() {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        if (!due || activity == null || activity.isFinishing()) {
            return false;
        }
        due = false;
        new AlertDialog.Builder(activity).setTitle("新手任务").setMessage(TEXT).setPositiveButton("去完成", null).show();
        return true;
    }
}
