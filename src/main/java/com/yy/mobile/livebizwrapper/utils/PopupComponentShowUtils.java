/*
 * Shows a popup component taken from a component root's component list, using the root's fragment
 * manager. show skips a popup that is already showing, while forceShow shows it regardless. Both
 * use findComponent, which returns the first component whose runtime class equals the requested
 * class exactly.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.os.Bundle;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;

/**
 * Fragment弹窗统一显示工具类, 防重复弹
 */
public class PopupComponentShowUtils {
    private static final String TAG = "PopupComponentShowUtils";

    /**
     * 弹窗显示
     */
    public static void show(IComponentRoot componentRoot, Class<? extends IPopupComponent> popupClazz) {
        // Delegates with a null Bundle, so the popup receives no arguments.
        show(componentRoot, popupClazz, null);
    }

    /**
     * 弹窗显示
     */
    public static void show(IComponentRoot componentRoot, Class<? extends IPopupComponent> popupClazz, Bundle data) {
        // A null root or class is logged as an error and nothing is shown.
        if (componentRoot == null || popupClazz == null) {
            MLog.error(TAG, "show: invalid params");
            return;
        }

        IPopupComponent forShowComponent = findComponent(componentRoot, popupClazz);
        // A component that is not found also returns here, under the same "already show" log line.
        if (forShowComponent == null || forShowComponent.isShowing()) {
            MLog.info(TAG, "show: already show so return");
            return;
        }

        MLog.debug(TAG, "show: need show");
        forShowComponent.show(componentRoot.getFragmentManager(), data);
    }

    /**
     * 不管是否显示，强制完成弹窗显示
     */
    public static void forceShow(IComponentRoot componentRoot, Class<? extends IPopupComponent> popupClazz, Bundle data) {
        if (componentRoot == null || popupClazz == null) {
            MLog.error(TAG, "forceShow: invalid params");
            return;
        }

        IPopupComponent forShowComponent = findComponent(componentRoot, popupClazz);
        if (forShowComponent == null) {
            MLog.info(TAG, "forceShow: find no component so return");
            return;
        }

        MLog.debug(TAG, "forceShow: need show");
        // This calls show even on a popup that is already visible. The outcome then depends on
        // that component's own show.
        forShowComponent.show(componentRoot.getFragmentManager(), data);
    }

    /**
     * 寻找对应的弹窗（只在整个模板中查找首次出现的）
     */
    private static IPopupComponent findComponent(IComponentRoot componentRoot, Class<? extends IPopupComponent> popupClazz) {
        IPopupComponent foundComponent = null;

        List<IComponent> components = componentRoot.getComponents();
        if (!FP.empty(components)) {
            for (IComponent component : components) {
                // The class is compared with ==, so an instance of a subclass of popupClazz does
                // not match. Null entries are skipped.
                if (component != null && component.getClass() == popupClazz) {
                    foundComponent = (IPopupComponent) component;
                    break;
                }
            }
        }

        return foundComponent;
    }

}
