package com.calvovan.shop.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calvovan.shop.live.util.KXPTIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/**
 * What a device does for the app and Robolectric leaves to its host: Retrofit answers on the main
 * thread, and an activity that the app starts is created and shown.
 */
public final class Host {
    /** Activities the app started, in order, still open or not. */
    public static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Intents the app started for other apps (a dialer, a browser, a permission prompt, WeChat). */
    public static final List<Intent> external = new ArrayList<>();

    private Host() {
    }

    /**
     * Call first in each test, as a new app process. Retrofit picks its Android platform (callbacks posted to the main
     * looper) only on Dalvik.
     */
    public static void begin() {
        started.clear();
        external.clear();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A new app process: no IM listener left from an earlier test in this JVM.
        try {
            Field im = KXPTIMManager.class.getDeclaredField("sKXPTIMManager");
            im.setAccessible(true);
            im.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app run until nothing happens for a while: requests are answered, answers are
     * handled, started activities open.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static boolean step() {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requesting();
        shadowOf(Looper.getMainLooper()).idle();
        busy |= closeFinished();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName()
                    .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                external.add(next);
            } else {
                open(next);
            }
            busy = true;
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return busy;
    }

    /** Whether an HTTP call is on its way, on OkHttp's threads or on a thread that waits for it. */
    private static boolean requesting() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("getResponseWithInterceptorChain")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as the system does; the one
     * below is paused and stopped.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = top();
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            if (below != null) {
                below.stop();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The system re-creates the activity, as on a rotation: its state is saved and handed to a new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not started here");
    }

    /** The newest activity that is open. */
    public static Activity current() {
        ActivityController<? extends Activity> top = top();
        return top == null ? null : top.get();
    }

    private static ActivityController<? extends Activity> top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return started.get(i);
            }
        }
        return null;
    }

    /** When the activity on top has finished, it is destroyed and the one below comes back. */
    private static boolean closeFinished() {
        boolean closed = false;
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = started.get(i);
            Activity activity = controller.get();
            if (activity.isDestroyed()) {
                continue;
            }
            if (!activity.isFinishing()) {
                if (closed && !((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    controller.restart().resume();
                }
                break;
            }
            controller.pause().stop().destroy();
            closed = true;
        }
        return closed;
    }

    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** The user answers the system's storage permission dialog, and the system hands the answer back. */
    public static void answerStorageRequest(Activity activity, int answer) {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", external.get(external.size() - 1).getAction());
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        }
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer, answer});
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, shadowOf(activity).getLastRequestedPermission().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result),
                ClassParameter.from(String.class, "permissions"));
    }
}
