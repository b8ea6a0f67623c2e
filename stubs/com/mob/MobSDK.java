// Stand-in for the MobTech SDK core (com.mob, not on Maven Central): MobSDK, which keeps the
// application context for the forum SDK (com.mob.bbssdk) pieces.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext());
    }

    public static Context getContext() {
        return context;
    }
}
