// Stand-in for the host's IComponentRoot: the live-room template that holds the screen
// components. The host's template is a Fragment that implements this: it adds its Component
// fragments into containers of its own view through its child fragment manager (a component finds
// its root by walking up its parent fragments), and answers the fragment manager it is in (where
// pop-ups are shown) and the components it holds.
package com.yy.mobile.ui.basicchanneltemplate.component;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public interface IComponentRoot {
    FragmentManager getFragmentManager();

    List<IComponent> getComponents();
}
