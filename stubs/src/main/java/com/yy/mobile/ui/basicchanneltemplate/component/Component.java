// Stand-in for the host template's Component: a screen component, an androidx Fragment that the
// template (see IComponentRoot) adds into a container of its view. The framework part:
// - presenter: in onCreate the component finds its generated binder <Class>$$PresenterBinder by
//   name (its own class first, then up the superclasses); the binder makes the presenter, which
//   gets this component attached as its view and then onCreate. The presenter follows the
//   fragment through start/resume/pause/stop; in onDestroy it is detached, destroyed and its bus
//   handlers unbound, and the binder is let go. No binder, no presenter (getPresenter() is null).
// - bus events: the component's onEventBind runs once its view is made (onActivityCreated), and
//   onEventUnBind when the view goes (onDestroyView), or at the latest in onDestroy.
// - orientation: a configuration change that turns the screen calls onOrientationChanged.
// All of it runs on the main thread, as fragments do.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.android.sniper.api.mvp.PresenterBinder;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.util.log.MLog;

public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment
        implements IComponent, MvpView, EventCompat {
    private final PresenterDelegate presenterDelegate = new PresenterDelegate();
    private Handler handler;
    private boolean eventsBound;
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        presenterDelegate.create(this, Component.class, savedInstanceState);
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
    public void onStart() {
        super.onStart();
        presenterDelegate.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.resume();
    }

    @Override
    public void onPause() {
        presenterDelegate.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenterDelegate.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unbindEvents();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unbindEvents();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        presenterDelegate.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            if (getView() != null) {
                onOrientationChanged(orientation == Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void unbindEvents() {
        if (eventsBound) {
            eventsBound = false;
            onEventUnBind();
        }
    }

    /** The presenter made by this component's binder, or null when it has none. */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) presenterDelegate.presenter();
    }

    /** The template that holds this component: the nearest parent fragment that is one. */
    public IComponentRoot getRoot() {
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof IComponentRoot) {
                return (IComponentRoot) f;
            }
        }
        return null;
    }

    /** A main-thread handler of this component; what is posted to it is dropped in onDestroy. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Whether the component is in an activity that is neither finishing nor destroyed. */
    public boolean checkActivityValid() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void toast(String text) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSelf() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showSelf() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Answers whether the component used the back press; the template asks before it closes. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /**
     * Makes and drives the presenter of a component (a Component or a BasePopupComponent). A
     * fragment can be created again after it was destroyed (a pop-up shown a second time); each
     * create then makes a new presenter. After destroy the last presenter stays reachable,
     * detached, for late callbacks.
     */
    static final class PresenterDelegate {
        private PresenterBinder<Object, Object> binder;
        private MvpPresenter<?> presenter;

        MvpPresenter<?> presenter() {
            return presenter;
        }

        void create(MvpView view, Class<?> base, Bundle savedInstanceState) {
            if (binder != null) {
                return;
            }
            PresenterBinder<Object, Object> found = findBinder(view.getClass(), base);
            if (found == null) {
                return;
            }
            Object made = found.bindPresenter(view);
            if (!(made instanceof MvpPresenter)) {
                MLog.error("Component", "%s made no presenter for %s", found.getClass().getName(), view.getClass().getName());
                found.unbindPresenter();
                return;
            }
            binder = found;
            presenter = (MvpPresenter<?>) made;
            presenter.performAttachView(view);
            presenter.performCreate(savedInstanceState);
        }

        void start() {
            if (binder != null) {
                presenter.performStart();
            }
        }

        void resume() {
            if (binder != null) {
                presenter.performResume();
            }
        }

        void pause() {
            if (binder != null) {
                presenter.performPause();
            }
        }

        void stop() {
            if (binder != null) {
                presenter.performStop();
            }
        }

        void destroy() {
            if (binder == null) {
                return;
            }
            presenter.performDetachView();
            presenter.performDestroy();
            binder.unbindPresenter();
            binder = null;
        }

        @SuppressWarnings("unchecked")
        private static PresenterBinder<Object, Object> findBinder(Class<?> type, Class<?> base) {
            for (Class<?> c = type; c != null && c != base; c = c.getSuperclass()) {
                Class<?> binderClass;
                try {
                    binderClass = Class.forName(c.getName() + "$$PresenterBinder", true, c.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                try {
                    return (PresenterBinder<Object, Object>) binderClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("cannot make " + binderClass.getName(), e);
                }
            }
            return null;
        }
    }
}
