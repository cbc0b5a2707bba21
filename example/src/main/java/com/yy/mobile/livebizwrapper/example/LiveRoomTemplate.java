/*
 * Builds the template's views in code and keeps the list of components added into them, which the
 * component framework reads back through getComponents. onCreateView lays out five id-tagged
 * containers. onViewCreated then hands the template to HostComponents, which fills those
 * containers through addComponent. Each addComponent commits the child fragment immediately, so
 * the component is attached before the call returns.
 */
package com.yy.mobile.livebizwrapper.example;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-room template the host plays: a dark stage with a top bar (header, audience row), a
 * strip under it (noble seats) and the lower part of the screen (public chat), each a container
 * that the host fills with the library's components.
 */
public class LiveRoomTemplate extends Fragment implements IComponentRoot {
    /**
     * Container ids for addComponent and findViewById. In onCreateView, each one is given to
     * exactly one FrameLayout through container().
     */
    public static final int TOP_LEFT = 0x7f7e0101;
    public static final int TOP_RIGHT = 0x7f7e0102;
    public static final int STRIP = 0x7f7e0103;
    public static final int BOTTOM = 0x7f7e0104;
    public static final int OVERLAY = 0x7f7e0105;

    /**
     * Every component added through addComponent, in the order it was added. getComponents returns
     * this list itself, not a copy.
     */
    private final List<IComponent> components = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout stage = new FrameLayout(requireContext());
        stage.setBackgroundColor(Color.rgb(40, 36, 52));
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // The audience row lays itself out right of the program (header) component's container.
        RelativeLayout top = new RelativeLayout(requireContext());
        FrameLayout program = new FrameLayout(requireContext());
        // The wrapper takes the library's program-component id so that the RIGHT_OF rule below can
        // refer to it. The TOP_LEFT container sits inside this wrapper.
        program.setId(R.id.basic_live_program_component);
        program.addView(container(TOP_LEFT));
        top.addView(program, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component);
        top.addView(container(TOP_RIGHT), right);
        column.addView(top);
        column.addView(container(STRIP), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout bottom = container(BOTTOM);
        // A height of 0 with weight 1 makes the bottom container take all the height the top bar
        // and the strip leave over.
        column.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        stage.addView(column);
        // OVERLAY fills the whole stage and is added after the column, so it draws on top of it.
        stage.addView(container(OVERLAY), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        return stage;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Components are added only at this point, once the containers exist in the template's
        // view tree and requireView can find them.
        HostComponents.add(this);
    }

    private FrameLayout container(int id) {
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(id);
        return frame;
    }

    /** Adds a component of the library into one of the template's containers. */
    public <T extends Fragment & IComponent> T addComponent(int containerId, T component) {
        components.add(component);
        // commitNow, not commit, so the component is created and attached before this method
        // returns and callers can use it straight away.
        getChildFragmentManager().beginTransaction().add(containerId, component).commitNow();
        return component;
    }

    @Override
    public List<IComponent> getComponents() {
        return components;
    }
}
