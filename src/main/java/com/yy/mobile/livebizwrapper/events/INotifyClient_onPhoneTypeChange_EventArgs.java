package com.yy.mobile.livebizwrapper.events;

// 手机模式切换通知消息
public final class INotifyClient_onPhoneTypeChange_EventArgs {
}
