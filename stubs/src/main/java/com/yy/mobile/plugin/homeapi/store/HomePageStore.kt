// Stand-in for the host's home-page store (HomePageState): the live room dispatches the async
// content page's config before opening that page.
package com.yy.mobile.plugin.homeapi.store

import com.yy.mobile.model.Reducer
import com.yy.mobile.model.StateAction
import com.yy.mobile.model.store.AbstractStore
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_WelkinConfigInfoAction

object HomePageStore : AbstractStore<HomePageState>() {
    init {
        val reducers: List<Reducer<HomePageState, out StateAction>> = listOf(
            object : Reducer<HomePageState, HomePageState_WelkinConfigInfoAction> {
                override fun getActionClass() = HomePageState_WelkinConfigInfoAction::class.java

                override fun reduce(action: HomePageState_WelkinConfigInfoAction, originalState: HomePageState): HomePageState =
                    HomePageState.Builder(originalState).setWelkinConfigInfo(action.welkinConfigInfo).build()
            }
        )
        init(HomePageState.Builder(null).build(), emptyList(), reducers)
    }
}
