package com.yy.mobile.livebizwrapper.example;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;

/**
 * The host's live-room activity: it sets the host's services up and shows the live-room
 * template, which holds the library's components.
 */
public class LiveRoomActivity extends LiveTemplateActivity {
    private LiveRoomTemplate template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set up before super.onCreate so anything the base activity does there finds the host's
        // services.
        Host.init(getApplication());
        super.onCreate(savedInstanceState);
        Guides.start(this);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(this);
        content.setId(R_CONTENT);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showTemplate();
    }

    /** Shows a new live-room template, as the host does when the room's scene changes. */
    public void showTemplate() {
        template = new LiveRoomTemplate();
        // commitNow, so the template's views exist when this returns; replace drops the previous
        // template.
        getSupportFragmentManager().beginTransaction().replace(R_CONTENT, template).commitNow();
    }

    public LiveRoomTemplate getTemplate() {
        return template;
    }

    private static final int R_CONTENT = 0x7f7e0001;
}
