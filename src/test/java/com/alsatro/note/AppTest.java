package com.alsatro.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;
import com.alsatro.note.ui.user.registryOrLogin.RegistryOrLoginModel;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Outage;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Base of the job tests: the backend stand-in on 127.0.0.1 (one per sandbox, emptied before each
 * test) and the waits that let the app's io threads answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Errors no subscriber handled: on a device each one crashes the app. */
    private static final List<Throwable> CRASHES = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        CRASHES.clear();
        RxJavaPlugins.setErrorHandler(CRASHES::add);
        if (server == null) {
            server = new BackendServer().start(0);
        } else {
            Outage.end(server);
            server.reset();
        }
        // each sandbox has its own server; the properties point at the one of this test
        server.useSystemProperties();
    }

    /** Screens left alive would be recreated by a later test's day/night switch. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : STARTED) {
            controller.destroy();
        }
        STARTED.clear();
        assertEquals("unhandled errors (crashes)", new ArrayList<>(), CRASHES);
    }

    /** Signs in a phone user through the app's own model and stores the token as the app does. */
    protected String login(String phone) {
        RegistryOrLoginModel model = new RegistryOrLoginModel();
        SendPhoneVerificationCodeRO send = new SendPhoneVerificationCodeRO();
        send.setPhone(phone);
        model.sendVerificationCode(send).blockingFirst();
        PhoneRegisterOrLoginRO ro = new PhoneRegisterOrLoginRO();
        ro.setPhone(phone);
        ro.setCode(server.lastCode(phone));
        LoginRO login = model.registryOrLogin(ro).blockingFirst().getData();
        SharedPreferencesUtil.getInstance().setToken(null, login.getSign(), login.getToken());
        return login.getToken();
    }

    protected String login() {
        return login("13800000000");
    }

    /** Runs the main looper until the condition holds (network answers arrive on io threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending answers arrive when nothing visible is waited for. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void awaitText(Activity activity, int id, String text) {
        await(() -> text.equals(text(activity, id)));
    }

    /** Lays the list out (1080 x 4000 px) and gives the row view at position. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
