// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): no push service here, init does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
