/*
 * Loads the user's book list and sends add or edit requests through RxJava calls, posting each
 * outcome to LiveData for the screen to observe. getStudyBookList fills bookList. addBook and
 * bookrackEdit both go through edit, and they differ only in the operate code and in which success
 * and fail pair they flag. RxLife ties each subscription to this view model.
 */
package com.garrora.publish.course.activity.bookmanager;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.api.ShelApi;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.RxLife;

public class BookManagerViewModel extends BaseViewModel {
    /**
     * This code only ever sets these flags to true, and setValue still notifies observers each
     * time, so every finished request counts as a new event.
     */
    public MutableLiveData<Boolean> dealSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> dealFail = new MutableLiveData<>();
    public MutableLiveData<Boolean> addSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> addFail = new MutableLiveData<>();
    public MutableLiveData<StudyInfoBean.BookData> bookList = new MutableLiveData<>();

    public void getStudyBookList() {
        Api.serviceStudy(CourseAPI.class).getDeletedBookList(1, 2000)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyInfoBean.BookData>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData data) {
                        // An empty or missing book_list is posted as null, the same as a failure,
                        // so observers cannot tell an empty shelf from a failed load.
                        bookList.setValue(data.book_list == null || data.book_list.isEmpty() ? null : data);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        bookList.setValue(null);
                    }
                });
    }

    public void bookrackEdit(BookEditPostBean post) {
        edit(post, dealSuccess, dealFail);
    }

    public void addBook(String unionid) {
        BookEditPostBean post = new BookEditPostBean();
        post.book_unionid = new String[]{unionid};
        // Operate code 2 is used for adding, while ButtonListener sends code 1.
        post.operate = 2;
        edit(post, addSuccess, addFail);
    }

    private void edit(BookEditPostBean post, MutableLiveData<Boolean> success, MutableLiveData<Boolean> fail) {
        Api.serviceStudy(ShelApi.class).bookrackEdit(post)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        success.setValue(true);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        fail.setValue(true);
                    }
                });
    }
}
