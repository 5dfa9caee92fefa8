// Stand-in for DoKit com.didichuxing.doraemonkit.kit.AbstractKit: one tool of the debug panel.
package com.didichuxing.doraemonkit.kit;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractKit {
    public abstract int getIcon();

    public abstract int getName();

    public abstract boolean onClickWithReturn(Activity activity);

    public abstract void onAppInit(Context context);
}
