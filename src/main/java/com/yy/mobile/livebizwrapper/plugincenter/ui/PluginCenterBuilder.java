/*
 * Collects an owner flag and a template id through chained setters, then packs them into Bundle
 * arguments on a DialogFragment that the LiveBizPluginCenterApi factory provides for a component
 * root. show builds and displays that dialog, but only for a valid FragmentActivity.
 */
package com.yy.mobile.livebizwrapper.plugincenter.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.livebasebiz.api.LiveBizPluginCenterApi;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

public class PluginCenterBuilder {

    /**
     * Stays 0 unless set; a template id that cannot be parsed also resets it to 0.
     */
    private long mTemplateId = 0;

    private boolean mIsOw;
    public static final String KEY_ISOW = "key_isowner";
    public static final String KEY_TEMPLATEID = "key_templateId";
    private static final String TAG = "PluginCenterBuilder";

    public static PluginCenterBuilder create() {
        return new PluginCenterBuilder();
    }

    private PluginCenterBuilder() {}

    public PluginCenterBuilder setIsOw(boolean isOw) {
        mIsOw = isOw;
        return this;
    }

    /**
     * Any parse failure, including null or text such as "abc", gives 0; "123" gives 123.
     */
    public PluginCenterBuilder setTemplateIdString(String templateId) {
        try{
            mTemplateId = Long.parseLong(templateId);
        }catch (Exception e){
            mTemplateId = 0;
        }
        return this;
    }

    public PluginCenterBuilder setTemplateId(long templateId) {
        this.mTemplateId = templateId;
        return this;
    }

    public DialogFragment build(IComponentRoot root) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ISOW, mIsOw);
        bundle.putLong(KEY_TEMPLATEID, mTemplateId);
        DialogFragment fragment = LiveBizPluginCenterApi.Factory.get().getPluginCenterComponent(root);
        // setArguments replaces any arguments the factory may already have set on the fragment.
        fragment.setArguments(bundle);
        // Under AndroidX, getDialog is normally null until the fragment is shown, so the
        // background is only applied if the dialog already exists here.
        if (fragment.getDialog() != null && fragment.getDialog().getWindow() != null &&
                fragment.getDialog().getWindow().getDecorView() != null) {
            fragment.getDialog().getWindow().getDecorView().setBackgroundResource(R.drawable.half_bottom_dialog_dark_background);
        }
        return fragment;
    }

    public void show(Activity activity, IComponentRoot root) {
        if (!ActivityCheckUtils.checkActivityValid(activity)) {
            return;
        }
        // Any other Activity type is skipped without showing anything or logging.
        if (activity instanceof FragmentActivity) {
            DialogFragment fragment = build(root);
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        }
    }
}
