// Stand-in for the live base plug-in's live-task event: a tip for one live task; taskType says
// which tip (1 follow guide, 2 chat tip) and taskValue is its text.
package com.duowan.mobile.livebasebiz.event;

public final class LiveTaskTipsEventArgs {
    public final int taskType;
    public final String taskValue;

    public LiveTaskTipsEventArgs(int taskType, String taskValue) {
        this.taskType = taskType;
        this.taskValue = taskValue;
    }

    @Override
    public String toString() {
        return "LiveTaskTipsEventArgs{taskType=" + taskType + ", taskValue='" + taskValue + "'}";
    }
}
