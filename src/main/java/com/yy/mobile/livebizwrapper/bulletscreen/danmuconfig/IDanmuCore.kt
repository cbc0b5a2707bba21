/*
 * Declares the bullet-screen core: suspending calls that query privileges and send a message, a
 * Flow of DanmuNotify broadcasts, and an on/off switch that is saved and read back.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yymobile.core.IBaseCore
import com.yymobile.core.ent.Response

import kotlinx.coroutines.flow.Flow

interface IDanmuCore : IBaseCore {
    suspend fun queryDanmuPrivilege(): Response<QueryDmPriInfoRsp>

    suspend fun sendDanmu(barrageId: Long, priId: Long, content: String): Response<SendDanmuRsp>

    fun registerDanmuBroadcast(): Flow<DanmuNotify>

    fun saveDanmuSwitchStatus(isOn: Boolean)

    fun getDanmuSwitchStatus(): Boolean
}
