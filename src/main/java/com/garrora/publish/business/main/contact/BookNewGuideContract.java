/*
 * The view declares no callbacks, so uploadHaveShownNewGuide reports no result back to the screen.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

/**
 * 新手引导
 */
public interface BookNewGuideContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        void uploadHaveShownNewGuide();
    }
}
