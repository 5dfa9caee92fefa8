/*
 * Fetches video-guidance data for a given type and publishes it through videoGuidanceListState.
 * The request goes through BaseChTranformer and is tied to this view model by RxLife. Its
 * BookCallback posts AsyncData holding the bean on success, or logs the message and posts
 * AsyncData.ofError() on failure.
 */
package com.garrora.publish.business.intelligence.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.intelligence.api.CameraAnswerRecordApi;
import com.garrora.publish.business.intelligence.bean.IntelVideoGuidanceBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

/*
 *视频导学填充列表
 * */
public class IntelVideoGuidanceViewModel extends BaseViewModel {
    private static final String TAG = "IntelVideoGuidanceViewModel";

    //视频导学填充列表
    public MutableLiveData<AsyncData> videoGuidanceListState = new MutableLiveData<>();

    CameraAnswerRecordApi apiService = Api.service(CameraAnswerRecordApi.class);

    /*
     * 根据接口获取视频导学数据
     */
    public void getVideoGuidanceData(String type) {
        // The type string is passed on as given. Every answer posts a new state, so when two calls
        // overlap, the one that arrives last overwrites the other on screen.
        apiService.getVideoGuidanceData(type)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this)).subscribe(new BookCallback<IntelVideoGuidanceBean>() {
            @Override
            public void onSuccess(IntelVideoGuidanceBean intelVideoGuidanceBean) {
                videoGuidanceListState.setValue(AsyncData.ofResponse().withData(intelVideoGuidanceBean));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BookLogger.d(TAG, e.getMessage());
                videoGuidanceListState.setValue(AsyncData.ofError());
            }
        });
    }

}
