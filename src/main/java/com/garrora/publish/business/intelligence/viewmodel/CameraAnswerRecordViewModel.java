/*
 * Loads pages of photo-solve records and deletes chosen records through one API service, reporting
 * each outcome to observers through LiveData. Both requests take the same path: the call is
 * composed with BaseChTranformer, tied to this view model through RxLife, and answered in a
 * BookCallback that posts either AsyncData.ofResponse() or AsyncData.ofError(). List results go to
 * cameraAnswerRecordListState and delete results go to cameraAnswerRecordListDelete, so a screen
 * observes each one separately.
 */
package com.garrora.publish.business.intelligence.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.intelligence.api.CameraAnswerRecordApi;
import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordDeleteListBean;
import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordListBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

/*
 * 获取拍照解题列表
 * */
public class CameraAnswerRecordViewModel extends BaseViewModel {
    private static final String TAG = "CameraAnswerRecordViewModel";

    public MutableLiveData<String> recordDataState = new MutableLiveData<>();

    //拍照解题记录列表
    public MutableLiveData<AsyncData> cameraAnswerRecordListState = new MutableLiveData<>();

    public MutableLiveData<AsyncData> cameraAnswerRecordListDelete = new MutableLiveData<>();

    /**
     * One service instance serves both the list and the delete requests.
     */
    CameraAnswerRecordApi apiService = Api.service(CameraAnswerRecordApi.class);

    /*
     * 根据接口获取拍照解题列表数据
     */
    public void getCameraAnswerRecordData(int Page, int Limit) {
        // Page and limit are sent as strings, so a call with 2 and 10 asks for "2" and "10". No
        // range check happens here, so zero or negative values reach the server unchanged.
        apiService.getCameraAnswerRecordList(String.valueOf(Page), String.valueOf(Limit))
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this)).subscribe(new BookCallback<CameraAnswerRecordListBean>() {
            @Override
            public void onSuccess(CameraAnswerRecordListBean cameraAnswerRecordListBean) {
                // LiveData.setValue must run on the main thread, so this callback relies on the
                // composed chain delivering results there.
                cameraAnswerRecordListState.setValue(AsyncData.ofResponse().withData(cameraAnswerRecordListBean));
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so whatever BookCallback does on error still happens
                // before the error state is posted.
                super.onError(e);
                BookLogger.d(TAG, e.getMessage());
                cameraAnswerRecordListState.setValue(AsyncData.ofError());
            }
        });
    }


    /*
     * 根据接口删除拍照解题记录
     */
    public void deleteRecords(CameraAnswerRecordDeleteListBean cameraAnswerRecordDeleteListBean) {
        // Sends the given bean as the delete request. A success carries no data, so observers
        // learn only that the delete finished.
        apiService.deleteCameraAnswerRecordList(cameraAnswerRecordDeleteListBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this)).subscribe(new BookCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                cameraAnswerRecordListDelete.setValue(AsyncData.ofResponse());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the list request, a failed delete is posted without being logged.
                cameraAnswerRecordListDelete.setValue(AsyncData.ofError());
            }
        });
    }

}
