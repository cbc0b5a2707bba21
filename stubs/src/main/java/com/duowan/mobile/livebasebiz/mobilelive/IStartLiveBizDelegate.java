// Stand-in for the live base plug-in's start-live delegate: the business side the mobile-live core
// is given when a live starts.
package com.duowan.mobile.livebasebiz.mobilelive;

public interface IStartLiveBizDelegate {
}
