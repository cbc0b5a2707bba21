/*
 * Start and stop lifecycle shared by both dispatchers, with isWorking telling whether one is
 * running.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

interface IDispatcher {

    fun startWork()

    fun stopWork()

    val isWorking:Boolean
}
