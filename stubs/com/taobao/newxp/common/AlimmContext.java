// Stand-in for the taobao newxp (Alimama) ad SDK's context holder: init does nothing.
package com.taobao.newxp.common;

import android.content.Context;

public class AlimmContext {
    private static final AlimmContext INSTANCE = new AlimmContext();

    public static AlimmContext getAliContext() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
