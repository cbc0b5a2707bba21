package com.yy.mobile.livebizwrapper.slidefunction.events

/**
 * Posted on a back press in portrait that the room keeps: the tip that the user can swipe to
 * switch rooms should show.
 */
class IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs
