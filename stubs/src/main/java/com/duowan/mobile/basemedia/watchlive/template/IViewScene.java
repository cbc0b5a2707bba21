// Stand-in for the host's view scene: a kind of live-room template, as ViewingRoomApi reports it.
package com.duowan.mobile.basemedia.watchlive.template;

public interface IViewScene {
}
