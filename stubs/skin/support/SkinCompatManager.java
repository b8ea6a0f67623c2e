// Stand-in for skin-support (skin.support, not served on Maven Central): SkinCompatManager, the
// skin switcher. The stand-in loads no skins: the app keeps its own resources, loadSkin(name, ...)
// reports failure to its listener, restoreDefaultTheme() keeps the default (app) look.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {

    private static volatile SkinCompatManager instance;

    private final Context context;
    private final List<SkinLoaderStrategy> strategies = new ArrayList<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable;

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        return init(application);
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.add(strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    /** Loads the last used skin. Without skins, the app's own look stays. */
    public void loadSkin() {
    }

    /** No skin can be loaded by the stand-in: the listener hears onStart, then onFailed. */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onFailed("skin \"" + skinName + "\" not available: skins are not supported");
            }
        });
    }

    /** Back to the app's own resources, which the stand-in never left. */
    public void restoreDefaultTheme() {
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    /** A way of finding and loading a skin package; getType() tells the strategies apart. */
    public interface SkinLoaderStrategy {
        int getType();
    }
}
