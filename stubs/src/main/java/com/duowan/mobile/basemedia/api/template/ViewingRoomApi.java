// Stand-in for the host's viewing-room service: the scene (template) the live room shows now.
// The host sets its implementation once with Factory.set; Factory.get answers null before that.
package com.duowan.mobile.basemedia.api.template;

import com.duowan.mobile.basemedia.watchlive.template.IViewScene;

public abstract class ViewingRoomApi {

    public abstract IViewScene getCurrentScene();

    public static final class Factory {
        private static volatile ViewingRoomApi instance;

        private Factory() {
        }

        public static ViewingRoomApi get() {
            return instance;
        }

        public static void set(ViewingRoomApi api) {
            instance = api;
        }
    }
}
