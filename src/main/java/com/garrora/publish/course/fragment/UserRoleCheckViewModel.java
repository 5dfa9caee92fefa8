/*
 * Holds the LiveData state of a name and ID-card form and runs its two requests: loading parent
 * authorization data and submitting the card. Results reach observers through the LiveData fields
 * rather than return values. Each request is bound to this view model through RxLife.
 */
package com.garrora.publish.course.fragment;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.ParentAuthorizationBean;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;

public class UserRoleCheckViewModel extends BaseViewModel {
    /**
     * No method of this class writes these five form flags.
     */
    public MutableLiveData<Boolean> isHasName = new MutableLiveData<>();
    public MutableLiveData<Boolean> isNameFocus = new MutableLiveData<>();
    public MutableLiveData<Boolean> isHasCard = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCardFocus = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCanSubmit = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSubmitSuccess = new MutableLiveData<>();
    public MutableLiveData<ParentAuthorizationBean> parentAuthorizationBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Only success is handled here; on failure the LiveData keeps its previous value.
     */
    public void getAuthorization() {
        Api.service(CourseAPI.class).getAuthorization()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ParentAuthorizationBean>() {
                    @Override
                    public void onSuccess(ParentAuthorizationBean bean) {
                        parentAuthorizationBeanMutableLiveData.setValue(bean);
                    }
                });
    }

    public void submitCard(String name, String idCard) {
        // Loading is switched on before the request and off in both callbacks, so the indicator
        // ends on success and on failure.
        isShowLoading.setValue(true);
        Api.service(CourseAPI.class).submitCard(name, idCard)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        isShowLoading.setValue(false);
                        isSubmitSuccess.setValue(true);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // On failure isSubmitSuccess is left untouched and the server's message is
                        // shown as a toast.
                        isShowLoading.setValue(false);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
