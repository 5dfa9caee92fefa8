// Stand-in for ARouter's facade.template.IProvider (com.alibaba:arouter-api): a service reached by its @Route path.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
