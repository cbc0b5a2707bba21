package com.yy.mobile.livebizwrapper.example;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.view.PublicScreenListView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yymobile.core.basechannel.SessOnText;

import java.lang.reflect.Field;

/**
 * The public chat's script lines: what the channel service sends to the chat (a chat line, a user
 * entering), the user logging in with a nick, and a long press on a row of the public chat. It
 * also makes each settle step wait until the chat's parse thread has parsed what reached it.
 */
final class ChatCommands {
    private ChatCommands() {
    }

    static void register(Script script) {
        script.command("chat", (s, a) -> chat(Long.parseLong(a[1]), a[2], s.rest(a, 3)));
        script.command("enter", (s, a) -> enter(Long.parseLong(a[1]), a[2]));
        // The nick is optional. Without it the user is logged in by uid alone.
        script.command("login", (s, a) -> login(Long.parseLong(a[1]), a.length > 2 ? a[2] : ""));
        script.command("longpress", (s, a) -> row(s, Integer.parseInt(a[1])).performLongClick());
        script.onSettle(ChatCommands::awaitParsed);
    }

    /** A chat line from the channel service, as the host's channel posts it. */
    static void chat(long uid, String nick, String text) {
        SessOnText line = new SessOnText();
        line.uid = uid;
        // The line takes the sub-channel the channel service reports right now, so it is read as
        // belonging to the channel already joined.
        line.subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        line.nickname = nick;
        line.text = text;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMessage_EventArgs(line));
    }

    /** A user entering the channel, as the live plug-in appends it to the public chat. */
    static void enter(long uid, String nick) {
        EnterChannelMessage message = new EnterChannelMessage();
        message.uid = uid;
        message.nickname = nick;
        message.sid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(message));
    }

    /** The user logs in; with a nick, the user core knows the user by it. */
    static void login(long uid, String nick) {
        // An empty nick leaves the user core and the chat core's nickname as they were; only the
        // login happens.
        if (!nick.isEmpty()) {
            Host.users.putUser(uid, nick);
            Host.chat.nickname = nick;
        }
        Host.login.login(uid);
    }

    /** The text view of the n-th row (from 1) that the public chat shows. */
    static View row(Script script, int n) {
        PublicScreenListView list = (PublicScreenListView) script.view("basic_live_plugin_chat_screen");
        // Script rows count from 1 and adapter positions from 0, so row 1 is position 0. A row
        // that is not laid out has no holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n - 1);
        if (holder == null) {
            throw new IllegalArgumentException("the public chat shows no row " + n);
        }
        View text = holder.itemView.findViewById(R.id.tv_chat_content);
        // If the row has no tv_chat_content, the long press goes to the whole row.
        return text != null ? text : holder.itemView;
    }

    /**
     * Waits (up to 10 s) until each chat parse thread has parsed all it was given and waits for
     * more. Lines are only given to it on the main thread, so while this runs there nothing new
     * comes in.
     */
    static void awaitParsed() {
        try {
            // At most 1000 tries of 10 ms, so about 10 s. After that the settle step goes on even
            // if parsing is not done.
            for (int i = 0; i < 1000 && !parsed(); i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }

    private static boolean parsed() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only live threads named "ParseDispatcher" count. With none running, everything
            // counts as parsed at once.
            if (!"ParseDispatcher".equals(thread.getName()) || !thread.isAlive()) {
                continue;
            }
            // A parse thread is done only when it is WAITING, that wait is a queue take, and its
            // queue is empty.
            if (thread.getState() != Thread.State.WAITING || !waitingForMore(thread) || queued(thread) > 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean waitingForMore(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            // Blocked in a BlockingQueue's take means it has run out of work and waits for the
            // next line.
            if ("take".equals(frame.getMethodName()) && frame.getClassName().endsWith("BlockingQueue")) {
                return true;
            }
        }
        return false;
    }

    /** The lines waiting in the parse thread's queue (its private field, read for the wait only). */
    private static int queued(Thread thread) {
        try {
            Field field = thread.getClass().getDeclaredField("queue");
            field.setAccessible(true);
            Object queue = field.get(thread);
            // size() comes back boxed. The cast unboxes it to int.
            return (int) queue.getClass().getMethod("size").invoke(queue);
        } catch (ReflectiveOperationException e) {
            // If the field or size() cannot be reached, the queue counts as empty and only the
            // thread's state decides.
            return 0;
        }
    }
}
