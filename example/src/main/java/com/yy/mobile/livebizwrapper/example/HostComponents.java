package com.yy.mobile.livebizwrapper.example;

/**
 * The library's components that the host's template shows, each in its container.
 */
final class HostComponents {
    private HostComponents() {
    }

    static void add(LiveRoomTemplate template) {
        template.addComponent(LiveRoomTemplate.BOTTOM, new HostPublicScreenComponent());
    }
}
