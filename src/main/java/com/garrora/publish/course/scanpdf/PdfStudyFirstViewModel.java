/*
 * Fetches the user's PDF column list and a PDF download address through CourseAPI, and publishes
 * each outcome on its own LiveData. Both LiveData hold Object because a value may be the response
 * bean or the BookException from a failure, so observers must test the type; ScanPdfFragment does
 * this for the download address. RxLife ties each request to this ViewModel's lifetime.
 */
package com.garrora.publish.course.scanpdf;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.RxLife;

public class PdfStudyFirstViewModel extends BaseViewModel {
    /**
     * Receives the StudyMaterialPdfFirstBean, a fixed message string when its big_column is null,
     * or a BookException.
     */
    private final MutableLiveData<Object> columnPdfLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> downLoadPdfUrlLiveData = new MutableLiveData<>();

    public MutableLiveData<Object> getColumnPdfLiveData() {
        return columnPdfLiveData;
    }

    public MutableLiveData<Object> getDownLoadPdfUrlLiveData() {
        return downLoadPdfUrlLiveData;
    }

    public void getUserColumList() {
        Api.serviceStudy(CourseAPI.class).getUserColumList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyMaterialPdfFirstBean>() {
                    @Override
                    public void onSuccess(StudyMaterialPdfFirstBean bean) {
                        // setValue must run on the main thread, so this callback depends on being
                        // delivered there.
                        columnPdfLiveData.setValue(bean.big_column == null ? "数据为空" : bean);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        columnPdfLiveData.setValue(e);
                    }
                });
    }

    /**
     * unionid is passed through unchecked. Each call starts a new request, and the latest result
     * overwrites the previous value.
     */
    public void downLoadPdfUrl(String unionid) {
        Api.serviceStudy(CourseAPI.class).downLoadPdfUrl(unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<PdfUrlDownLoadBean>() {
                    @Override
                    public void onSuccess(PdfUrlDownLoadBean bean) {
                        downLoadPdfUrlLiveData.setValue(bean);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        downLoadPdfUrlLiveData.setValue(e);
                    }
                });
    }
}
