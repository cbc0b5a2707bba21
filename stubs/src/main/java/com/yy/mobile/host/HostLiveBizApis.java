// Stand-in for the live base plug-in's APIs that LiveBizApiManager hands out: the business
// component API builds the quick ("lite") chat pop-up, a small input box holding the text it was
// opened with; the report API opens the report page of a user, here a dialog naming the user, and
// keeps the uids reported.
package com.yy.mobile.host;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostLiveBizApis implements LiveBizApiManager.BizComponentApi, LiveBizApiManager.LiveReportApi {
    public static final String REPORT_TITLE = "举报用户";
    public final List<Long> reported = new CopyOnWriteArrayList<>();

    @Override
    public PopupComponent createLiteChatPopupComponent(String inputContent) {
        return LiteChatPopup.of(inputContent);
    }

    @Override
    public void showReport(FragmentActivity activity, long uid) {
        reported.add(uid);
        new AlertDialog.Builder(activity).setTitle(REPORT_TITLE).setMessage(String.valueOf(uid))
                .setNegativeButton("取消", null).show();
    }

    /** The quick chat pop-up: an input box that starts with the text it was opened with. */
    public static class LiteChatPopup extends PopupComponent {
        static LiteChatPopup of(String inputContent) {
            LiteChatPopup popup = new LiteChatPopup();
            Bundle args = new Bundle();
            args.putString("inputContent", inputContent);
            popup.setArguments(args);
            return popup;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            EditText input = new EditText(requireContext());
            input.setText(requireArguments().getString("inputContent", ""));
            return new AlertDialog.Builder(requireContext()).setView(input).setPositiveButton("发送", null).create();
        }
    }
}
