// Stand-in for the host's DialogLinkManager: shows the dialogs handed to it one after another in
// its context (the next one when the one on screen is closed); dismissDialog closes the one on
// screen and drops those still waiting. A dialog whose activity is finishing or gone is not
// shown. Each dialog (OkDialog, OkCancelDialog and their kinds) describes itself and builds a
// plain Android dialog here. Calls from another thread are carried out on the main thread.
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayDeque;
import java.util.Deque;

public class DialogLinkManager {
    private static final String TAG = "DialogLinkManager";

    /** A dialog description that builds its Android dialog in a given context. */
    public interface LinkDialog {
        Dialog createDialog(Context context);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Deque<LinkDialog> waiting = new ArrayDeque<>();
    private Dialog current;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void showDialog(LinkDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showDialog(dialog));
            return;
        }
        waiting.addLast(dialog);
        if (current == null) {
            showNext();
        }
    }

    public void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismissDialog);
            return;
        }
        waiting.clear();
        Dialog showing = current;
        current = null;
        if (showing != null && showing.isShowing() && isContextValid()) {
            showing.dismiss();
        }
    }

    private void showNext() {
        current = null;
        if (!isContextValid()) {
            waiting.clear();
            return;
        }
        while (current == null && !waiting.isEmpty()) {
            LinkDialog next = waiting.pollFirst();
            try {
                Dialog dialog = next.createDialog(context);
                dialog.setOnDismissListener(d -> {
                    if (current == d) {
                        showNext();
                    }
                });
                current = dialog;
                dialog.show();
            } catch (RuntimeException e) {
                MLog.error(TAG, "cannot show " + next.getClass().getSimpleName(), e);
                current = null;
            }
        }
    }

    private boolean isContextValid() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
