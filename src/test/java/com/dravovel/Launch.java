package com.dravovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.BackendServer;

/**
 * Starts a program as its users would: the stand-in server up with the shipped data, the manifest's
 * application created, the program's LAUNCHER activity started and followed to the screen it reaches;
 * prints that screen's texts and saves a PNG of it; then the same for a later start from the launcher
 * (target/&lt;program&gt;-first-start.png, target/&lt;program&gt;-screen.png).
 * Not part of the test suite (surefire's default names leave it out); run it with
 * {@code mvn -B test -Dtest='Launch#xlyt'}; scyt, a program of its own manifest, has its own
 * {@link com.dravovel.scyt.Launch} ({@code 'Launch#scyt'}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    @Test
    public void xlyt() throws Exception {
        start("xlyt");
    }

    public static void start(String program) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String first = null;
        for (ResolveInfo info : launchers) {
            if (info.activityInfo.name.startsWith("com.dravovel." + program + ".")) first = info.activityInfo.name;
        }
        if (first == null) throw new IllegalStateException("no LAUNCHER activity for " + program);
        // a user's first start (which may show a guide), then a later start from the launcher
        for (int run = 1; run <= 2; run++) {
            Activity current = follow(new Intent(main).setClassName(RuntimeEnvironment.getApplication(), first));
            System.out.println("screen " + (run == 1 ? "(first start)" : "(later start)") + ": " + current.getClass().getName());
            print(current.getWindow().getDecorView(), "  ");
            View root = current.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 480), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/" + program + (run == 1 ? "-first-start.png" : "-screen.png"));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("saved " + out.getAbsolutePath());
        }
    }

    /** Starts the activity and follows the activities that each one starts, to the screen where it stops. */
    private static Activity follow(Intent intent) throws Exception {
        Activity current = null;
        for (int hop = 0; hop < 8 && intent != null; hop++) {
            System.out.println("launch: " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            startServices();
            current = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return current;
    }

    /**
     * Lets the main looper run what the background requests post back and the delays of a splash screen,
     * and starts the services that the app asked for, as the system would.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 80; i++) {
            startServices();
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void startServices() throws Exception {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
