/*
 * Robolectric tests for AnchorAuthCommonUiResponse. Each case feeds an AnchorAuthResult through
 * show() and checks the AlertDialog that comes up: its message and the labels of its visible
 * buttons. setUp builds a live Activity and turns the remote feedback switch on, so every test
 * starts with feedback allowed; the second test turns it off partway through. The tests cover the
 * code-to-dialog table, server text replacing the local message, the neutral feedback button, and
 * the login prompt shown to a guest.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.duowan.mobile.livebasebiz.feedback.MobileLiveFeedback;
import com.example.configcenter.Publess;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.host.HostLogin;
import com.yy.mobile.host.HostStatistic;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.livebizwrapper.mobilelive.auth.AnchorAuthCommonUiResponse;
import com.yy.mobile.login.ILoginPromptCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnchorAuthDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Feedback starts enabled in every test; only the feedback test calls showFeedback(false)
        // later.
        showFeedback(true);
    }

    private static void showFeedback(boolean show) {
        // The switch is stored as the string "1" or "0" under the "mobyy-liveConfig" key.
        // MobileLiveConfigData is then updated, and the tests rely on that order.
        Publess.putRemote("mobyy-liveConfig", Collections.singletonMap("showFeedback", show ? "1" : "0"));
        Publess.of(MobileLiveConfigData.class).update();
    }

    /** The dialog that the auth result brings up, or null when none comes. */
    private AlertDialog show(AnchorAuthResult result) {
        // The latest dialog is compared by identity before and after the call. When onAuthResult
        // shows nothing, both are the same object, so the helper returns null instead of a dialog
        // left over from an earlier call.
        Dialog before = ShadowDialog.getLatestDialog();
        new AnchorAuthCommonUiResponse(activity).onAuthResult(result);
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : (AlertDialog) latest;
    }

    private static String text(AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        // A button that is not VISIBLE counts as absent, so a null expectation means the dialog
        // shows no such button.
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    private void assertDialog(int code, int message, String ok, String cancel) {
        AlertDialog dialog = show(new AnchorAuthResult(code));
        // The message must match the resource text exactly. The code goes into each assertion
        // message so that a failure names its case.
        assertEquals("code " + code, activity.getString(message), shadowOf(dialog).getMessage().toString());
        assertEquals("code " + code, ok, text(dialog, AlertDialog.BUTTON_POSITIVE));
        assertEquals("code " + code, cancel, text(dialog, AlertDialog.BUTTON_NEGATIVE));
        // Each dialog is dismissed so that the next code starts with none showing.
        dialog.dismiss();
    }

    @Test
    public void eachAuthCodeShowsItsDialog() {
        Activity a = activity;
        // Codes 4, 104028, 104029 and the unlisted code 5 all show the channel error text with the
        // literal label "确定". Code 100 instead uses the platform's android.R.string.ok.
        assertDialog(4, R.string.mobile_live_get_channle_error, "确定", null);
        assertDialog(100, R.string.mobile_live_forbid_user_send_message_time_out, a.getString(android.R.string.ok), null);
        assertDialog(104001, R.string.mobile_live_auth_realname_live_forbid,
                a.getString(R.string.mobile_live_auth_realname_ok), a.getString(R.string.mobile_live_auth_realname_canle));
        assertDialog(104002, R.string.mobile_live_auth_realname_live_forbiding, a.getString(R.string.mobile_live_auth_realnameing), null);
        assertDialog(104016, R.string.mobile_live_bind_tip,
                a.getString(R.string.mobile_live_bind_tip_ok), a.getString(R.string.mobile_live_bind_tip_cancel));
        assertDialog(104028, R.string.mobile_live_get_channle_error, "确定", null);
        assertDialog(104029, R.string.mobile_live_get_channle_error, "确定", null);
        assertDialog(111, R.string.mobile_live_auth_underage_realname_live_forbid,
                a.getString(R.string.mobile_live_auth_underage_realname_ok), null);
        assertDialog(5, R.string.mobile_live_get_channle_error, "确定", null);

        // Code 0, code 112 and a null result must each bring up no dialog.
        assertEquals(null, show(new AnchorAuthResult(0)));
        assertEquals(null, show(new AnchorAuthResult(112)));
        assertEquals(null, show(null));
    }

    @Test
    public void theServerTextWinsAndFeedbackNeedsTheCaseAndTheConfig() {
        List<String> opened = new ArrayList<>();
        // The navigator records each feedback open as "type/from", so the list shows both how
        // often it ran and with which arguments.
        MobileLiveFeedback.setNavigator((context, type, from) -> opened.add(type + "/" + from));

        // Server text replaces the local message. For 104028, with feedback on, the neutral button
        // opens feedback with type 1 and from 4.
        AlertDialog forbidden = show(new AnchorAuthResult(104028, 0, "违规，暂停开播", "", 0));
        assertEquals("违规，暂停开播", shadowOf(forbidden).getMessage().toString());
        forbidden.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs anything the click posted before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("1/4"), opened);

        AlertDialog unknown = show(new AnchorAuthResult(7, 0, "未知错误", "", 0));
        assertEquals("未知错误", shadowOf(unknown).getMessage().toString());
        // Code 7 shows its server text but has no neutral button, so feedback depends on the code
        // as well as on the switch.
        assertEquals(null, text(unknown, AlertDialog.BUTTON_NEUTRAL));
        unknown.dismiss();

        // With the switch off, even 104001 gets no feedback button.
        showFeedback(false);
        AlertDialog notAudited = show(new AnchorAuthResult(104001));
        assertEquals(null, text(notAudited, AlertDialog.BUTTON_NEUTRAL));
    }

    @Test
    public void aGuestAskedForRealNameGetsTheLoginPrompt() {
        HostStatistic statistic = new HostStatistic();
        HostLogin login = new HostLogin();
        // Test doubles are registered for the statistic and login-prompt cores, and the user is
        // marked as logged out with uid 0.
        CoreFactory.registerCore(IHiidoStatisticCore.class, statistic);
        CoreFactory.registerCore(ILoginPromptCore.class, login);
        LoginUtil.setLoginState(false, 0);

        // A guest who presses the positive button on the real-name dialog must see the login
        // prompt. Exactly one report must be recorded, and the double records it as the string
        // asserted below.
        show(new AnchorAuthResult(104001)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isPromptShowing());
        assertEquals(Collections.singletonList("0 51304 0001 {}"), statistic.reports);
    }
}
