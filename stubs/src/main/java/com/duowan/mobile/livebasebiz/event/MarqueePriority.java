// Stand-in for the live base plug-in's MarqueePriority: the priority class a revenue message is
// queued with in the marquee (plane, turntable, turn chair, task).
package com.duowan.mobile.livebasebiz.event;

public enum MarqueePriority {
    PLANE,
    PLANE_TURN_TABLE,
    TURN_TABLE,
    TURN_CHAIR,
    TASK
}
