/*
 * Drives the anchor header through a Script from Rooms.open, closed with Rooms.close after each
 * test. It has its own Robolectric runner and native graphics, and does not use the chat screen
 * base. Tests check the anchor name and online count, the follow button's visibility, and the
 * default holder's loading toast. They also check the official header with its contribution and ad
 * image, and the room number copy, which happens only outside the entertainment scene.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.ui.liveinfo.LiveInfoApi;
import com.yy.mobile.ui.liveinfo.LiveInfoUiApiHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The anchor header from the start: general and official header, follow, online count, room number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HeaderTest {
    /**
     * Holds the PNG for the ad image and is cleared after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Script s;

    @Before
    public void open() {
        s = Rooms.open();
    }

    @After
    public void close() {
        Rooms.close(s);
    }

    /**
     * Looks the view up on the activity by id; an id that is not in the layout makes getVisibility
     * throw.
     */
    private int visibility(int id) {
        return s.activity().findViewById(id).getVisibility();
    }

    @Test
    public void afterAJoinTheHeaderShowsTheAnchorOnMicAndTheOnlineCount() throws Exception {
        s.run("anchor 80001 小明主播");
        s.run("anchor 80002 小红");
        // The anchor lines give nicknames to uids before the join, and the header then shows the
        // nickname for the join's last number.
        s.run("join 1001 2002 80001");
        s.run("online 1234");
        assertTrue(s.screen().contains("小明主播"));
        assertTrue(s.screen().contains("1234"));
        assertEquals(View.VISIBLE, visibility(R.id.img_attention_icon));

        // A mic line moves the header to another anchor; mic 0 leaves the away text and hides the
        // follow button.
        s.run("mic 80002");
        assertTrue(s.screen().contains("小红"));
        s.run("mic 0");
        assertTrue(s.screen().contains("主播暂时不在"));
        assertEquals(View.GONE, visibility(R.id.img_attention_icon));
    }

    @Test
    public void followWhileLoggedOutAsksToLogInAndOnceLoggedInFollowsAndHidesTheButton() throws Exception {
        // The miniapk line comes first here; the default-holder test below leaves it out and gets
        // a loading toast instead of the login prompt.
        s.run("miniapk");
        s.run("anchor 80001 小明主播");
        s.run("join 1001 2002 80001");
        s.run("click img_attention_icon");
        assertTrue(Host.login.isPromptShowing());
        assertFalse(Host.subscribe.isFollowing(80001));

        s.run("login 70001");
        s.run("click img_attention_icon");
        assertTrue(Host.subscribe.isFollowing(80001));
        assertEquals(View.GONE, visibility(R.id.img_attention_icon));
        // The button stays hidden a second later.
        s.run("wait 1");
        assertEquals(View.GONE, visibility(R.id.img_attention_icon));
    }

    @Test
    public void theDefaultHolderAnswersTheAnchorTapAndALoggedOutFollowWithItsToast() throws Exception {
        s.run("anchor 80001 小明主播");
        s.run("join 1001 2002 80001");
        s.run("click rl_anchor_info_layout");
        assertEquals("业务加载中，请稍后", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes sure the next toast comes from the follow click, not the
        // anchor tap.
        ShadowToast.reset();
        s.run("click img_attention_icon");
        assertEquals("业务加载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.login.isPromptShowing());
    }

    @Test
    public void anAnchorTheUserFollowsAlreadyHasNoFollowButton() throws Exception {
        // The follow is set before the login, so the header starts with the button hidden.
        s.run("following 80001");
        s.run("login 70001");
        s.run("anchor 80001 小明主播");
        s.run("join 1001 2002 80001");
        assertEquals(View.GONE, visibility(R.id.img_attention_icon));
    }

    @Test
    public void anOfficialChannelGetsTheOfficialHeaderWithAdContributionAndFollow() throws Exception {
        File ad = folder.newFile("ad.png");
        try (FileOutputStream png = new FileOutputStream(ad)) {
            // A blank 48 by 48 PNG is enough, since the test only checks that a bitmap got loaded.
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The official line is set up before the join to channel 1001, which then gets the
        // official header.
        s.run("official 1001 3");
        s.run("anchor 80001 官频主播");
        s.run("join 1001 2002 80001");
        // The holder's api reports whether the first mic is followed; it is false until the follow
        // click.
        LiveInfoApi api = LiveInfoUiApiHolder.INSTANCE.getApi();
        assertFalse(api.hasFollowedFirstMic());
        s.run("login 70001");
        s.run("contribution 5200");
        s.run("ad " + ad.getAbsolutePath());
        assertTrue(s.screen().contains("官频主播"));
        assertTrue(s.screen().contains("5200 贡献值"));
        ImageView adImage = (ImageView) s.view("img_ad_image");
        // Polls up to 100 times, 100 ms apart (about 10 s), settling each time, until the ad image
        // is a bitmap.
        for (int i = 0; i < 100 && !(adImage.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            s.settle();
        }
        assertTrue(adImage.getDrawable() instanceof BitmapDrawable);

        s.run("click img_attention_icon");
        assertTrue(Host.subscribe.isFollowing(80001));
        assertTrue(api.hasFollowedFirstMic());
        assertEquals(View.GONE, visibility(R.id.img_attention_icon));

        s.run("leave");
        s.run("join 3003 4004 90001");
        // Joining a channel that is not official removes the official container and shows the
        // online count again.
        assertNull(s.activity().findViewById(R.id.live_offical_info_container));
        assertTrue(s.view("tv_online_count").isShown());
    }

    @Test
    public void outsideTheEntertainmentSceneATapOnTheRoomNumberCopiesIt() throws Exception {
        s.run("scene general");
        s.run("join 1001 2002 80001");
        assertTrue(s.screen().contains("1001"));
        s.run("click tv_channel_id");
        ClipboardManager clipboard = (ClipboardManager) s.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the room number, and a toast confirms the copy.
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("直播间号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inTheEntertainmentSceneATapOnTheRoomNumberCopiesNothing() throws Exception {
        // With no scene line this is the entertainment scene, so the tap leaves the clipboard
        // empty.
        s.run("join 1001 2002 80001");
        s.run("click tv_channel_id");
        ClipboardManager clipboard = (ClipboardManager) s.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }
}
