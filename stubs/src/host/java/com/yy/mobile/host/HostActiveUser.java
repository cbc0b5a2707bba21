// Stand-in for the host's active-user core (IActiveUserCore): when the host or the script made
// the recommendation due (setRecommendDue), the first exit in a channel may pop the recommended
// rooms (a plain pop-up component, RecommendPopup) instead of leaving; once popped in the channel
// it is not offered again. It has no recommendation server: the data is empty.
package com.yy.mobile.host;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public class HostActiveUser implements IActiveUserCore {
    public static final String TEXT = "再看看这些直播间吧";

    private boolean recommendDue;
    private boolean alreadyPopInCurChannel;

    public void setRecommendDue(boolean due) {
        recommendDue = due;
    }

    /** The recommendation pop-up. */
    public static class RecommendPopup extends BasePopupComponent<MvpPresenter<?>> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setTitle("为你推荐").setMessage(TEXT)
                    .setPositiveButton("知道了", null).create();
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public Flowable<RecommendData> requestData() {
        return Flowable.just(new RecommendData());
    }

    @Override
    public boolean allowPop() {
        return recommendDue && !alreadyPopInCurChannel;
    }

    @Override
    public boolean allowPopH5() {
        return false;
    }

    @Override
    public BasePopupComponent<?> createRecommendPopComponent() {
        return new RecommendPopup();
    }

    @Override
    public void updateIsAlreadyPopInCurChannel(boolean isPop) {
        alreadyPopInCurChannel = isPop;
    }

    @Override
    public boolean isAlreadyPopInCurChannel() {
        return alreadyPopInCurChannel;
    }

    @Override
    public boolean isBaseToolValue() {
        return false;
    }

    @Override
    public void resetCache() {
    }

    @Override
    public RecommendData fetchCache() {
        return new RecommendData();
    }

    @Override
    public Observable<Boolean> reqIsBaseToolAnchor() {
        return Observable.just(false);
    }

    @Override
    public String getH5ConfigUrl() {
        return null;
    }

    @Override
    public void onClear() {
    }
}
