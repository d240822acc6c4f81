/*
 * Robolectric tests of the main screen against the local backend that AppTest starts. They cover
 * launching with and without a stored token, the recommended store item, the update prompt and its
 * download service, the header shortcuts and overflow menu, the refresh broadcast reloading tabs
 * and widget, and the double back press that exits. Screen data arrives on io threads, so checks
 * wait on the main looper with await or settle. Tab contents are read by laying out a tab's
 * RecyclerView and joining every TextView's text, each followed by a bar.
 */
package com.alsatro.note;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.service.UpdateService;
import com.alsatro.note.ui.calendar.CalendarActivity;
import com.alsatro.note.ui.home.HomeFragment;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.search.SearchActivity;
import com.alsatro.note.ui.setup.SetUpActivity;
import com.alsatro.note.ui.store.index.StoreIndexActivity;
import com.alsatro.note.ui.store.list.StoreNoteListActivity;
import com.alsatro.note.ui.third.ThirdFragment;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.ui.user.feedback.FeedbackActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.widget.MyAppWidget;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivityTest extends AppTest {

    /**
     * Both the update dialog's positive button and the market menu item are checked against this
     * store address.
     */
    private static final String MARKET = "market://details?id=com.alsatro.note";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in through AppTest.login, starts MainActivity, then waits until the recommended store
     * item becomes visible, which happens only after the recommend request has answered.
     */
    private MainActivity startSignedIn() {
        login();
        MainActivity activity = start(MainActivity.class);
        await(() -> activity.findViewById(R.id.tv_recommend_note).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** An installed version older than the server's (seed versionCode 1), on Wi-Fi or mobile data. */
    private void olderVersionOn(int networkType) {
        // versionCode 0 is below the server's 1, which is what makes the app see an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes a connected active network of the given type; the update prompt depends on whether
        // it is Wi-Fi or mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String started(MainActivity activity) {
        // Takes the next start out of the shadow's queue, so successive calls read successive
        // starts; with nothing started it throws on the null intent.
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Texts of the laid-out rows of a tab's list. */
    private static String rows(MainActivity activity, Class<? extends Fragment> tab) {
        // Finds the tab's fragment by class among all attached fragments; if none matches, the
        // test fails naming the tab.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                // Laying the list out here makes the RecyclerView create its row views now; only
                // rows that fit in 1920 px exist, so only their texts are returned.
                rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return texts(rv);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            // Each text is closed by a bar: a row holding 英语 and 3 gives 英语|3|, so a check for 英语|
            // needs a text that ends in 英语.
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The condition also covers views that are neither TextView nor ViewGroup; they add an
        // empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static ReviewService reviews() {
        return RetrofitClient.getInstance().getService(ReviewService.class);
    }

    private static void createFolder(String name) {
        Folder folder = new Folder();
        folder.setName(name);
        // blockingFirst waits for the server's answer, so the folder exists before the test
        // triggers a reload.
        reviews().createFolder(folder).blockingFirst();
    }

    @Test
    public void startWithoutTokenOpensSignInOverTheTabs() {
        // Without a stored token MainActivity starts AuthorActivity on top, yet its own tabs are
        // still built.
        MainActivity activity = start(MainActivity.class);
        assertEquals(AuthorActivity.class.getName(), started(activity));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("今日复习", tabs.getTabAt(0).getText().toString());
        assertEquals("笔记", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void startWithTokenShowsRecommendedStoreItemThatOpensIt() {
        MainActivity activity = startSignedIn();
        // The first-use flag is cleared once a signed-in start has run.
        assertFalse(SharedPreferencesUtil.getInstance().getFirstUse()); // Umeng set up on first use
        // The title comes from the server's seed data; the nick name view is hidden while a title
        // is shown.
        assertEquals("高频英语单词", ((TextView) activity.findViewById(R.id.tv_recommend_note)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nick_name).getVisibility());
        click(activity, R.id.tv_recommend_note);
        // Opened for result with request code 1 and the seed sale id 2; a result of 1 from that
        // screen reloads the notes tab, as startedScreenReturningOneReloadsNotesTab checks.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StoreNoteListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2, next.intent.getIntExtra("saleId", -1));
        assertEquals(1, next.requestCode);
    }

    @Test
    public void recommendationWithoutTitleKeepsAppNameAndTapDoesNothing() {
        MainActivity activity = start(MainActivity.class);
        // Discards the sign-in start so the null check below sees only what the tap starts.
        nextStarted(activity);
        // A SaleInfo with no title keeps the nick name view visible and leaves the tap nothing to
        // open.
        activity.getRecommendSaleInfoSuccess(new SaleInfo());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nick_name).getVisibility());
        click(activity, R.id.tv_recommend_note);
        assertNull(nextStarted(activity));
    }

    @Test
    public void updatePromptOnWifiOpensTheMarket() {
        olderVersionOn(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = startSignedIn();
        // The dialog appears only after the version check answers on an io thread, hence the wait.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级提示", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 修复了已知问题\n2. 优化了复习提醒", shadowOf(dialog).getMessage().toString());
        // The positive button leads to an ACTION_VIEW of the store address.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent market = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(MARKET, market.getDataString());
    }

    @Test
    public void updatePromptSilentOnMobileDataAndAfterNotNow() {
        olderVersionOn(ConnectivityManager.TYPE_MOBILE);
        startSignedIn();
        // settle gives the version check time to answer, so the missing dialog means mobile data
        // suppressed it and not that the answer was late.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Switching to Wi-Fi in the same test shows the prompt again, so the earlier silence came
        // from the network type.
        olderVersionOn(ConnectivityManager.TYPE_WIFI);
        start(MainActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Neutral is the not-now choice; reset then clears the recorded dialog so the next start
        // can be checked for a new prompt.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        ShadowAlertDialog.reset();
        MainActivity again = start(MainActivity.class);
        await(() -> again.findViewById(R.id.tv_recommend_note).getVisibility() == View.VISIBLE);
        settle();
        // The not-now choice holds for later starts, so this third start shows no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateServiceRestartedWithoutIntentStops() {
        UpdateService update = Robolectric.buildService(UpdateService.class).create().get();
        // A null intent is what the system passes when restarting a sticky service; the service is
        // expected to stop itself.
        update.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(update).isStoppedBySelf());
    }

    @Test
    public void updateDownloadConnectsOffTheMainThread() {
        // the connection asks the proxy selector on the thread that connects
        List<Thread> connecting = new CopyOnWriteArrayList<>();
        // The selector is JVM-wide, so it is saved here and restored in the finally block for
        // later tests.
        ProxySelector system = ProxySelector.getDefault();
        // The URL connection asks the default ProxySelector on the thread that connects, so
        // recording the current thread reveals where the download runs.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                connecting.add(Thread.currentThread());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            // The thread is recorded at proxy lookup before any connect, so nothing has to answer
            // on port 1.
            Intent intent = new Intent().putExtra("FileSrc", "http://127.0.0.1:1/note.apk").putExtra("AppName", "note");
            Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
            await(() -> !connecting.isEmpty());
            // The connecting thread differs from the test's thread, showing the download left the
            // main thread.
            assertNotEquals(Thread.currentThread(), connecting.get(0));
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void headerShortcutsOpenCalendarSearchAndStore() {
        MainActivity activity = start(MainActivity.class);
        // Pops the sign-in screen that opens because no token is stored.
        nextStarted(activity);
        // Each click is followed by started, which consumes that start, so each check sees only
        // its own shortcut.
        click(activity, R.id.iv_calendar);
        assertEquals(CalendarActivity.class.getName(), started(activity));
        click(activity, R.id.iv_search);
        assertEquals(SearchActivity.class.getName(), started(activity));
        click(activity, R.id.iv_store_container);
        assertEquals(StoreIndexActivity.class.getName(), started(activity));
    }

    @Test
    public void menuOpensFeedbackSettingsMarketAndMembership() {
        MainActivity activity = start(MainActivity.class);
        nextStarted(activity);
        click(activity, R.id.iv_more);
        // The overflow button opens a PopupMenu, whose items are fired directly by id instead of
        // tapping the popup.
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        menu.performIdentifierAction(R.id.feedback, 0);
        assertEquals(FeedbackActivity.class.getName(), started(activity));
        menu.performIdentifierAction(R.id.set_up, 0);
        assertEquals(SetUpActivity.class.getName(), started(activity));
        menu.performIdentifierAction(R.id.member, 0);
        assertEquals(MemberActivity.class.getName(), started(activity));
        menu.performIdentifierAction(R.id.market, 0);
        assertEquals(MARKET, nextStarted(activity).getDataString());
        // no market app on the phone
        shadowOf(app).checkActivities(true);
        menu.performIdentifierAction(R.id.market, 0);
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshBroadcastReloadsTodayNotesTabAndWidget() {
        MainActivity activity = startSignedIn();
        await(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The folder and note are added through the API behind the screen's back, so only a reload
        // can show them.
        createFolder("英语");
        ReviewContentVO note = new ReviewContentVO();
        note.setName("单词表");
        note.setContent("<p>apple</p>");
        note.setRounds(new Integer[]{0});
        reviews().addNote(note).blockingFirst();
        // Clears recorded broadcasts so the widget check below sees only what the refresh sent.
        shadowOf(app).clearBroadcastIntents();

        // The refresh is expected to reload the notes tab, which shows the folder, and today's
        // tab, which shows the note, and to send the widget update to MyAppWidget.
        MainActivity.sendBroadcastUpdateData(activity);
        await(() -> rows(activity, ThirdFragment.class).contains("英语|"));
        await(() -> rows(activity, HomeFragment.class).contains("单词表|"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                        && MyAppWidget.class.getName().equals(i.getComponent().getClassName())));
    }

    @Test
    public void startedScreenReturningOneReloadsNotesTab() {
        MainActivity activity = startSignedIn();
        // Waiting for the empty view first makes sure the first load finished before the folder
        // exists, so the new row can only come from a reload.
        await(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(activity, R.id.tv_recommend_note);
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        createFolder("高频英语单词");
        // Delivers result code 1 for the store screen's request; that alone reloads the notes tab.
        shadowOf(activity).receiveResult(store, 1, null);
        await(() -> rows(activity, ThirdFragment.class).contains("高频英语单词|"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, shows the toast and leaves the activity running; a second
        // press within two seconds exits.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // the second press calls System.exit(0): stop it from ending the test JVM
        SecurityManager previous = System.getSecurityManager();
        // One-element array so the anonymous manager can record the exit code; -1 remains if exit
        // is never called.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the rest of the test and the restore in finally
            // run normally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the code, then throws so System.exit returns into the test instead of
                // halting the JVM.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            // exit refused
        } finally {
            // Restores the previous manager whatever the press threw.
            System.setSecurityManager(previous);
        }
        // Exit code 0 and a finishing activity show that the second press both finished the screen
        // and called exit.
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
    }
}
