// Stand-in for the host template's PopupComponent: a pop-up component, an androidx
// DialogFragment. It is shown by the template on demand (show(fragmentManager, data) hands the
// data on as its arguments) or directly with DialogFragment.show. Its bus handlers are bound like
// a Component's: onEventBind once its view is made (onActivityCreated), onEventUnBind when the
// view goes (onDestroyView), or at the latest in onDestroy. mContext is the context it is
// attached to (null when detached), getHostActivity its activity. isShowing answers from the
// moment show is asked until the pop-up is dismissed or destroyed.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

public class PopupComponent extends DialogFragment implements IPopupComponent, EventCompat {
    protected Context mContext;
    private Handler handler;
    private boolean eventsBound;
    private boolean showing;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!eventsBound) {
            eventsBound = true;
            onEventBind();
        }
    }

    @Override
    public void onDestroyView() {
        unbindEvents();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unbindEvents();
        showing = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void unbindEvents() {
        if (eventsBound) {
            eventsBound = false;
            onEventUnBind();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        showing = true;
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        super.showNow(manager, tag);
    }

    /** Shows the pop-up with data as its arguments; a pop-up already shown stays as it is. */
    @Override
    public void show(FragmentManager fragmentManager, Bundle data) {
        if (fragmentManager == null) {
            MLog.error("PopupComponent", "show %s: no fragment manager", getClass().getSimpleName());
            return;
        }
        if (showing || isAdded()) {
            MLog.info("PopupComponent", "show %s: already shown", getClass().getSimpleName());
            return;
        }
        if (data != null) {
            setArguments(data);
        }
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    /** A pop-up's dialog takes its own back presses; the template's back press passes it by. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /** A main-thread handler of this pop-up; what is posted to it is dropped in onDestroy. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The activity the pop-up is shown over (null when detached). */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** Whether the pop-up is in an activity that is neither finishing nor destroyed. */
    public boolean checkActivityValid() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
