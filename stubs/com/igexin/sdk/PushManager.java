// Stand-in for the Getui push SDK (com.igexin.sdk, not on Maven Central): PushManager. The
// stand-in connects to no push server: it keeps the registered services and alias, sends nothing
// and so no push message ever arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private Class<? extends Service> userService;
    private Class<? extends GTIntentService> intentService;
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        this.userService = userServiceClass;
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> intentServiceClass) {
        this.intentService = intentServiceClass;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return true;
    }

    /** There is no push server to send a receipt to. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
