/*
 * Declares the profile editing contract. Each presenter upload takes the new value, and the view
 * has one success callback per field. loadGradeOrAreaFail is the single failure callback declared
 * for both the grade load and the area load.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;

/**
 * 编辑个人资料：头像、昵称、性别、年级、地区、生日
 */
public interface BookUserInfoEditContract {

    interface View extends IView {
        void initUserInfo(UserExtendInfo bean);

        void getUserInfoFailure();

        void uploadAvatarSuccess();

        void uploadNickNameSuccess();

        void uploadSexSuccess(int sex, String sexName);

        void uploadGradeSuccess(String gradeName);

        void uploadAreaSuccess();

        void uploadBirthdaySuccess();

        void popGradeInfo(BookGradeInfoBean bean);

        void popAreaInfo();

        void loadGradeOrAreaFail();

        void showErrorDialog();
    }

    interface Presenter extends IPresenter<View> {
        void getUserInfo();

        /**
         * isShow travels with the area request, while popAreaInfo itself takes no data.
         */
        void getChinaArea(boolean isShow);

        void getGradeInfo();

        void uploadAvatar(String path);

        void uploadNickname(String nickname);

        /**
         * Gender is sent as a name string, while uploadSexSuccess returns both an int code and the
         * name.
         */
        void uploadUserInfoGender(String sexName);

        void uploadGrade(String gradeName, String gradeId);

        void uploadUserInfoCity(String provinceCode, String provinceName, String cityCode, String cityName);

        void uploadBirthday(long birthday);
    }
}
