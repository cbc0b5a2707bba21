/*
 * Declares the contract for a recommendation core: onInit and onClear bracket requests for
 * RecommendData, checks on whether a pop may show, creation of the popup component, a popped flag
 * and a cached RecommendData.
 */
package com.yy.mobile.livebizwrapper.slidefunction.core

import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent

import io.reactivex.Flowable
import io.reactivex.Observable

interface IActiveUserCore {

    fun onInit()

    fun requestData(): Flowable<RecommendData>

    fun allowPop() : Boolean

    fun allowPopH5() : Boolean

    /**
     * The return is nullable, so callers must handle getting no popup component.
     */
    fun createRecommendPopComponent() : BasePopupComponent<*>?

    fun updateIsAlreadyPopInCurChannel(isPop : Boolean)

    fun isAlreadyPopInCurChannel() : Boolean

    fun isBaseToolValue() : Boolean

    fun resetCache()

    fun fetchCache(): RecommendData

    fun reqIsBaseToolAnchor() : Observable<Boolean>
    
    fun getH5ConfigUrl() : String?

    fun onClear()

}
