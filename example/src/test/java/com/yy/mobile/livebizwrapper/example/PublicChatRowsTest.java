/*
 * Tests of the public chat rows, built on ChatScreenTestBase. Each test posts lines in one of
 * three ways: as script commands, through ChatCommands, or as channel-message events on RxBus. It
 * then settles the script and reads the rendered rows back as Spanned text. The checks cover span
 * placement (nick link, noble medal, emotion image), order and scrolling, the merging of enter
 * lines, the gift row's background, and lines that arrive while the list is being touched.
 * textViewOf finds a row's TextView among the list's attached children.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;

import android.graphics.Bitmap;

import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.livebizwrapper.chatscreen.parser.NobleEmotionParser;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.GiftChannelMessage;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

/** The public chat shows chat lines (nick and text) and their variants, newest at the bottom. */
public class PublicChatRowsTest extends ChatScreenTestBase {

    @Test
    public void chatLinesShowNickAndTextAndTheNickOpensTheUserCard() throws Exception {
        run("join 1001 2002 80001", "chat 80002 阿杰 大家好", "chat 80003 小美 主播唱得真好听");

        String screen = screen();
        // The older line must sit above the newer one in the screen text.
        assertTrue(screen, screen.indexOf("阿杰 大家好") < screen.indexOf("小美 主播唱得真好听"));
        Spanned row = row("阿杰 大家好");
        // Exactly one clickable span may exist, and it must cover the nick alone, not the message
        // text.
        ClickableSpan[] nick = row.getSpans(0, row.length(), ClickableSpan.class);
        assertEquals(1, nick.length);
        assertEquals("阿杰", row.subSequence(row.getSpanStart(nick[0]), row.getSpanEnd(nick[0])).toString());
        nick[0].onClick(script.view("basic_live_plugin_chat_screen"));
        // The click is recorded with the sender's uid 80002 and a null second value.
        assertEquals("[80002 null]", Host.publicMessage.nickClicks.toString());
    }

    @Test
    public void theListFollowsTheNewestLine() throws Exception {
        run("join 1001 2002 80001");
        // Twenty lines are posted straight through ChatCommands, with a single settle afterwards
        // rather than one per line.
        for (int i = 1; i <= 20; i++) {
            ChatCommands.chat(80000 + i, "观众" + i, "第" + i + "句");
        }
        script.settle();

        String screen = screen();
        assertTrue(screen, screen.contains("观众20 第20句"));
        // The first line must be gone from the screen text, which only holds if the list scrolled
        // down to the newest line.
        assertFalse(screen, screen.contains("观众1 第1句"));
    }

    @Test
    public void enterLinesWithinTheWindowShowAsOneLineThatShowsEachEntrantInTurn() throws Exception {
        run("join 1001 2002 80001");
        ChatCommands.enter(80005, "路人甲");
        ChatCommands.enter(80006, "路人乙");
        ChatCommands.enter(80007, "路人丙");
        List<String> shown = new java.util.ArrayList<>();
        // Polls for 80 steps of 50 ms, that is 4 s of script time. awaitParsed lets background
        // parsing finish before the rows are read. A text is recorded only when it differs from
        // the last one recorded, so an entrant shown across several polls counts once.
        for (int i = 0; i < 80; i++) {
            script.pass(java.time.Duration.ofMillis(50));
            ChatCommands.awaitParsed();
            for (CharSequence row : rows()) {
                String text = row.toString();
                if (text.endsWith("来了") && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                    shown.add(text);
                }
            }
        }

        assertEquals("[路人甲 来了, 路人乙 来了, 路人丙 来了]", shown.toString());
        // After the window, a single enter row remains, showing the last entrant.
        assertEquals(1, rows().stream().filter(row -> row.toString().endsWith("来了")).count());
    }

    @Test
    public void aNobleGetsTheNobleMedalAndAGiftItsIconsAndBackground() throws Exception {
        // Giving 80002 a noble level is what makes its chat line carry the medal image.
        Host.publicMessage.nobleLevels.put(80002L, 1);
        run("join 1001 2002 80001", "chat 80002 阿杰 大家好");
        // The gift is built by hand and posted as a channel-message event. Its additional map is
        // empty but not null.
        GiftChannelMessage gift = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift);
        gift.uid = 80007;
        gift.nickname = "土豪";
        gift.text = "送出{12}X10";
        gift.additional = new HashMap<>();
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(gift));
        script.settle();

        Spanned noble = row("阿杰 大家好");
        ImageSpan[] medal = noble.getSpans(0, noble.length(), ImageSpan.class);
        assertEquals(1, medal.length);
        // The medal image span covers the literal placeholder text "[noble]" in the row.
        assertEquals("[noble]", noble.subSequence(noble.getSpanStart(medal[0]), noble.getSpanEnd(medal[0])).toString());
        Spanned giftRow = row("土豪 送出");
        assertEquals(1, giftRow.getSpans(0, giftRow.length(), ImageSpan.class).length);
        // Only the gift row's TextView is checked for having a background.
        assertTrue(textViewOf("土豪 送出").getBackground() != null);
    }

    @Test
    public void aNoblesEmotionShortcutShowsAsTheEmotionsImage() throws Exception {
        // Writes an 8×8 PNG and an XML face config that maps the shortcut #01 to it.
        // RequestManager then serves that file for the config URL.
        File png = File.createTempFile("face01", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File config = File.createTempFile("faces", ".xml");
        Files.write(config.toPath(), ("<config><faces><face><id>1</id><name>笑</name><shortcut>#01</shortcut>"
                + "<url_png_mob>" + png.toURI() + "</url_png_mob><url_gif_mob>" + png.toURI() + "</url_gif_mob>"
                + "</face></faces></config>").getBytes(StandardCharsets.UTF_8));
        RequestManager.setLocalFile("https://config.example/faces.xml", config.getPath());
        NobleEmotionParser.getInstance().checkNobleChatEmotionConfig("https://config.example/faces.xml");
        // Waits up to 500 steps of 0.01 s, that is 5 s of script time, until the parser has the
        // face bitmap cached.
        for (int i = 0; i < 500 && NobleEmotionParser.getInstance().getNobleBitmapFromCache(png.toURI().toString()) == null; i++) {
            script.run("wait 0.01");
        }
        // Level 3 makes the sender a noble, so its shortcut is replaced by the image.
        Host.publicMessage.nobleLevels.put(80002L, 3);
        run("join 1001 2002 80001", "chat 80002 阿杰 #01");

        Spanned row = row("阿杰 #01");
        ImageSpan[] images = row.getSpans(row.toString().indexOf("#01"), row.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The image span must start exactly where "#01" starts in the row text.
        assertEquals(row.toString().indexOf("#01"), row.getSpanStart(images[0]));
    }

    @Test
    public void aTinyVideoEnterPutsTheNickSpanOnTheNickEvenWhenTheWordingRepeatsIt() throws Exception {
        // Enter messages are handled asynchronously in this test.
        Host.chatScreen.asyncEnterChannelMessage = true;
        run("join 1001 2002 80001");
        EnterChannelMessage enter = new EnterChannelMessage();
        enter.uid = 80008;
        // This nickname is chosen so that the row's wording repeats it, letting the span land on
        // the wrong occurrence.
        enter.nickname = "通过";
        enter.tailMap.put("fromTinyVideoEnter", "{\"resId\":5,\"videoUrl\":\"v\",\"coverUrl\":\"c\",\"dpi\":\"720*1280\"}");
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(enter));
        script.settle();

        Spanned row = row("进入直播间");
        // Only the first two characters are searched: one clickable span must start at index 0,
        // where the nick is.
        ClickableSpan[] spans = row.getSpans(0, 2, ClickableSpan.class);
        assertEquals(row.toString(), 1, spans.length);
        assertEquals(0, row.getSpanStart(spans[0]));
    }

    @Test
    public void linesArrivingWhileTheListIsTouchedShowAfterATap() throws Exception {
        run("join 1001 2002 80001", "chat 80002 阿杰 大家好");
        View list = script.view("basic_live_plugin_chat_screen");
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Two lines come right after the tap, then 4 s of script time pass before a third; all
        // three must end up as rows.
        run("chat 80003 小美 第一句", "chat 80004 老王 第二句", "wait 4", "chat 80005 小李 第三句");

        String rows = rows().toString();
        assertTrue(rows, rows.contains("小美 第一句") && rows.contains("老王 第二句") && rows.contains("小李 第三句"));
    }

    private android.widget.TextView textViewOf(String part) {
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) script.view("basic_live_plugin_chat_screen");
        // Only children that are attached are searched, so a row scrolled out of view is not found
        // and the method throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(com.yy.mobile.livebizwrapper.R.id.tv_chat_content);
            if (text != null && text.getText().toString().contains(part)) {
                return text;
            }
        }
        throw new AssertionError("no row with " + part);
    }
}
