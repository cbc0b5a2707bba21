package com.yy.mobile.livebizwrapper.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo;
import com.yy.mobile.livebizwrapper.chatinput.ShowChatPresenter;
import com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.ui.widget.labelView.Label;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat input pop-up's script lines: the public chat asks for the pop-up (with an opening text
 * as ShowChatInputPopEvent, without one as the show broadcast), a tap on the view that shows a
 * text (a hot word, a row of the hot-word list, an emoticon), and what the host and its servers
 * do: the chat core's hot words arrive, the host opens the hot-word list over the public chat, the
 * host's emoticons, the noble shout service and the danmu server's answers. It also plays the
 * system starting the host's login page when the live room asks for it, and closing it when it
 * finishes.
 */
final class ChatInputCommands {
    private ChatInputCommands() {
    }

    static void register(Script script) {
        // chatinput [text]: the public chat asks for the chat input (with text: the pop-up opens with it)
        script.command("chatinput", (s, a) -> RxBus.getDefault().post(a.length > 1
                ? new ShowChatInputPopEvent(s.rest(a, 1)) : new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true, true)));
        // tap <text>: the topmost view that shows this text is tapped
        script.command("tap", (s, a) -> tap(s, s.rest(a, 1)));
        // hotwords <word>...: the chat core's hot words arrive (its speech list event)
        script.command("hotwords", (s, a) -> {
            // Each hotwords line replaces the previous words instead of adding to them.
            Host.chat.hotWords.clear();
            for (int i = 1; i < a.length; i++) {
                Host.chat.hotWords.add(new Label(a[i]));
            }
            // The event itself carries an empty list; the words only live in Host.chat.hotWords.
            RxBus.getDefault().post(new IChatEmotionClient_onGetSpeechList_EventArgs(Collections.emptyList()));
        });
        // hotwordlist: the host opens the hot-word list over the public chat
        script.command("hotwordlist", (s, a) -> new ShowChatPresenter().showHotWordComponentWithLogin(
                s.activity(), s.view("basic_live_plugin_chat_screen"), false, Host.chat.fetchHotWord()));
        // emoticons <code>...: the host's emoticons
        script.command("emoticons", (s, a) -> {
            // Keeps the codes in script order. Every code gets the same drawable.
            Map<String, Integer> codes = new LinkedHashMap<>();
            for (int i = 1; i < a.length; i++) {
                codes.put(a[i], R.drawable.emotion_tab_free);
            }
            EmoticonFilter.setSmileCodes(codes);
        });
        // shout <times>: the noble service lets the user shout, with that many shouts left
        script.command("shout", (s, a) -> Host.chatBridge.setShout(true, Integer.parseInt(a[1])));
        // danmu <id>:<name>:<word limit>... | danmu off: the danmu server's privilege answer
        script.command("danmu", (s, a) -> danmu(a));
        // danmuresult <code> [message]: the danmu server's answer to the next sends
        script.command("danmuresult", (s, a) -> Host.danmu.setSendResult(Integer.parseInt(a[1]), s.rest(a, 2)));
        // One Pages object per script, so its open pages last as long as the script does.
        script.onSettle(new Pages(script)::settle);
    }

    private static void danmu(String[] args) {
        List<BarrageInfo> types = new ArrayList<>();
        // "off" ends the list, so "danmu off" gives no types and turns danmu off. Entries after it
        // are ignored.
        for (int i = 1; i < args.length && !"off".equals(args[i]); i++) {
            // Each entry is id:name:limit. For example "3:big:20" gives barrage id 3, name big and
            // a 20-word limit. An entry with fewer parts fails.
            String[] parts = args[i].split(":");
            BarrageInfo info = new BarrageInfo();
            info.setBarrageId(Long.parseLong(parts[0]));
            info.setName(parts[1]);
            info.setWordLimit(Integer.parseInt(parts[2]));
            // The privilege id is always the same as the barrage id.
            info.setPriId(Long.parseLong(parts[0]));
            types.add(info);
        }
        // Danmu is enabled exactly when at least one type was given.
        Host.chatBridge.danmuEnabled = !types.isEmpty();
        Host.danmu.setPrivilege(!types.isEmpty(), types, "https://danmu.example/privilege");
    }

    /** Taps the topmost shown view with this text: a row of a list or grid as an item click. */
    static void tap(Script script, String text) {
        List<View> windows = script.windows();
        // Windows are searched from the last back, the last being taken as topmost, so a pop-up's
        // text wins over the room beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            if (found != null) {
                click(found);
                return;
            }
        }
        throw new IllegalArgumentException("no view on screen shows " + text);
    }

    private static View find(View view, String text) {
        // A view that is not shown hides its whole subtree from the search.
        if (!view.isShown()) {
            return null;
        }
        // Edit texts are skipped so typed input never matches. The text must match exactly.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            // Inside a list or grid the tap becomes an item click with the row's position and id,
            // so the item-click listener runs rather than the row's own click.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            // Otherwise the tap goes to the nearest clickable view, climbing up from the text.
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        // Reached the root without finding anything clickable.
        throw new IllegalArgumentException("nothing to tap at " + view);
    }

    /** The host's login page: the system starts it when asked, and closes it when it finishes. */
    private static final class Pages {
        private final List<ActivityController<HostLoginActivity>> open = new ArrayList<>();
        private final Script script;

        Pages(Script script) {
            this.script = script;
        }

        void settle() {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // Only peeks, so starts of other activities stay queued for whoever expects them.
            Intent asked = app.peekNextStartedActivity();
            if (asked != null && asked.getComponent() != null
                    && HostLoginActivity.class.getName().equals(asked.getComponent().getClassName())) {
                // Consumes the start only once it is known to be the login page.
                app.getNextStartedActivity();
                script.covered(true);
                open.add(Robolectric.buildActivity(HostLoginActivity.class, asked).setup());
            }
            for (Iterator<ActivityController<HostLoginActivity>> it = open.iterator(); it.hasNext(); ) {
                ActivityController<HostLoginActivity> page = it.next();
                // A page is closed only once it is finishing. Each closed page uncovers the room
                // once.
                if (page.get().isFinishing()) {
                    page.pause().stop().destroy();
                    it.remove();
                    script.covered(false);
                }
            }
        }
    }
}
