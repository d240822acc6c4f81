/*
 * Main screen: it pages between two tab fragments, wires the toolbar icons and overflow menu to
 * other screens, and sends users who are not logged in to the login screen. Once authentication
 * has completed, it asks presenters for a featured store note, the latest app version and ad data,
 * and the presenters report back through the view callbacks below. The tabs and the home-screen
 * widget are reloaded when the UI_HOME_ACTION broadcast arrives or when a started screen returns
 * result code 1. The back key first walks up the second tab's folder stack, then needs two presses
 * within two seconds to exit.
 */
package com.alsatro.note;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alsatro.note.bean.AppVersionInfo;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.presenter.advertisement.AdPosEnum;
import com.alsatro.note.presenter.advertisement.AdPresenter;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.calendar.CalendarActivity;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.home.HomeFragment;
import com.alsatro.note.ui.main.MainContract;
import com.alsatro.note.ui.main.MainPresenter;
import com.alsatro.note.ui.main.SectionsPagerAdapter;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.search.SearchActivity;
import com.alsatro.note.ui.second.SecondFragment;
import com.alsatro.note.ui.setup.SetUpActivity;
import com.alsatro.note.ui.store.index.StoreIndexActivity;
import com.alsatro.note.ui.store.list.StoreNoteListActivity;
import com.alsatro.note.ui.store.recommend.RecommendContract;
import com.alsatro.note.ui.store.recommend.RecommendPresenter;
import com.alsatro.note.ui.third.ThirdFragment;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.ui.user.feedback.FeedbackActivity;
import com.alsatro.note.utils.APKVersionCodeUtils;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.widget.MyAppWidget;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements MainContract.IMainView, View.OnClickListener,
        PopupMenu.OnMenuItemClickListener, RecommendContract.IView {

    /**
     * 计算用户点退出键最后一次时间
     */
    private long exitTime = 0;

    private TextView appNameTextView;

    private TextView recommendNoteTextView;

    /**
     * Set only when a recommendation with a non-empty title arrives; gotoStoreNoteList does
     * nothing while it is null.
     */
    private SaleInfo recommendSaleInfo;

    private ViewPager viewPager;
    /**
     * Built once with the activity, so the pager and later refresh calls in onActivityResult,
     * updateData and onKeyDown all work on these same instances.
     */
    private final HomeFragment homeFragment = HomeFragment.newInstance();
    private final SecondFragment secondFragment = SecondFragment.newInstance();
    private final ThirdFragment thirdFragment = ThirdFragment.newInstance();

    private SectionsPagerAdapter viewPageAdapter;


    /**
     * Created in initEvent, so it is null until then; initDataAfterAuthentication and
     * onRequestPermissionsResult both use it.
     */
    private MainContract.IMainPresenter mainPresenter;

    private ImageView moreImageView;

    /**
     * 店铺推荐
     */
    private RecommendContract.IPresenter storeRecommendPresenter;

    /**
     * 刷新首页数据action
     */
    public static final String UI_HOME_ACTION = "action.activity.note.home";

    /**
     * 调用此方法传递广播
     *
     * @param context context
     */
    public static void sendBroadcastUpdateData(Context context) {
        //send broadcast
        Intent intent = new Intent();
        // The broadcast carries only the action and no extras; the receiver registered in onResume
        // reacts to the action alone and reloads everything.
        intent.setAction(UI_HOME_ACTION);
        context.sendBroadcast(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate inflates any views; SetUpActivity.initTheme
        // runs after the default theme is set, so whatever it applies comes later.
        setTheme(R.style.Theme_Noteapp_NoActionBar);
        SetUpActivity.initTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.view_pager);

        // The order of the titles matches the fragment array below: page 0 is homeFragment and
        // page 1 is thirdFragment, which onKeyDown relies on when it checks getCurrentItem() == 1.
        String[] title = {getResources().getString(R.string.tab_text_1),
                        getResources().getString(R.string.tab_text_2)};
        viewPageAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), title, new Fragment[]{homeFragment, thirdFragment});
        viewPager.setAdapter(viewPageAdapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        moreImageView = findViewById(R.id.iv_more);
        appNameTextView = findViewById(R.id.tv_nick_name);
        recommendNoteTextView = findViewById(R.id.tv_recommend_note);
        // Stays hidden, with the app name showing instead, until getRecommendSaleInfoSuccess
        // receives a non-empty title.
        recommendNoteTextView.setVisibility(View.GONE);

        // Created here rather than in initEvent because initDataAfterAuthentication calls it to
        // request the recommendation.
        storeRecommendPresenter = new RecommendPresenter(this);
    }

    /**
     * super is not called, so neither view state nor fragment state is saved; after recreation the
     * pager uses the freshly built fragment fields instead of restored copies.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.iv_calendar).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_store_container).setOnClickListener(this);
        moreImageView = findViewById(R.id.iv_more);
        moreImageView.setOnClickListener(this);
        mainPresenter = new MainPresenter(this);
        // recommendNoteTextView comes from initViews, so this must run after it or the call would
        // hit null.
        recommendNoteTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only opens the login screen; this activity stays on the back stack underneath it.
        if (!isLogin()) {
            gotoAuthorActivity();
        }
    }

    @Override
    protected void initDataAfterAuthentication(){
        super.initDataAfterAuthentication();
        //友盟统计
        if (SharedPreferencesUtil.getInstance().getFirstUse()) {
            // Analytics is set up only while the first-use flag is set; otherwise this block is
            // skipped on each run.
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY",
                    "HUAWEI", UMConfigure.DEVICE_TYPE_PHONE, null);
            //设置页面收集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        //店铺精选笔记
        storeRecommendPresenter.getRecommendSaleInfo();
        //获得最新版本
        mainPresenter.getVersionInfo();
        //获得广告信息
        AdPresenter.getInstance().getAdMessage(this, AdPosEnum.HOME_CREATE.getPosCode());
    }


    /**
     * Clicks are routed by view id; only the ids registered in initEvent reach here, and any other
     * id falls through to default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                gotoCalendarActivity();
                break;
            case R.id.iv_search:
                gotoSearchActivity();
                break;
            case R.id.iv_store_container:
                gotoStoreActivity();
                break;
            case R.id.iv_more:
                openMenu();
                break;
            case R.id.tv_recommend_note:
                gotoStoreNoteList();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到推荐笔记界面
     */
    private void gotoStoreNoteList() {
        if (recommendSaleInfo == null) {
            return;
        }

        Intent intent = new Intent(this, StoreNoteListActivity.class);
        intent.putExtra(StoreNoteListActivity.SALE_ID, recommendSaleInfo.getId());
        // Uses request code 1, the same as the add-note screen, so onActivityResult cannot tell
        // the two apart.
        startActivityForResult(intent, 1);
    }

    private void openMenu() {
        // Anchored to the overflow icon so the menu opens next to it; selections come back through
        // onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(this, moreImageView);
        popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }


    /**
     * 跳转到添加笔记界面
     */
    private void gotoAddNotesActivity() {
        Intent intent = new Intent(this, AddContentActivity.class);
        startActivityForResult(intent, 1);
    }


    /**
     * Search
     */
    private void gotoSearchActivity() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * 跳转到日历界面
     */
    private void gotoCalendarActivity() {
        startActivity(new Intent(this, CalendarActivity.class));
    }

    /**
     * 用户登录
     */
    private void gotoAuthorActivity() {
        startActivity(new Intent(this, AuthorActivity.class));
    }

    /**
     * 导航到应用店铺
     */
    private void gotoStoreActivity() {
        startActivity(new Intent(this, StoreIndexActivity.class));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.feedback:
                gotoFeedbackActivity();
                break;
            case R.id.set_up:
                gotoSetUpActivity();
                break;
            case R.id.market:
                gotoMarket();
                break;
            case R.id.member:
                gotoMemberActivity();
                break;
        }
        // Returns false even after handling an item, so the click is reported as not consumed.
        return false;
    }

    /**
     * 跳转到会员界面
     */
    private void gotoMemberActivity() {
        startActivity(new Intent(this, MemberActivity.class));
    }

    /**
     * 跳转到系统设置界面
     */
    private void gotoSetUpActivity() {
        startActivity(new Intent(this, SetUpActivity.class));
    }

    /**
     * 用户注销
     */
    private void logout() {
        // The token is removed first, then the widget is told to refresh so it reflects the
        // logged-out state, and then the login screen is opened.
        SharedPreferencesUtil.getInstance().deleteToken(this);
        MyAppWidget.sendBroad(this);
        gotoAuthorActivity();
    }

    /**
     * 跳转到意见反馈界面
     */
    private void gotoFeedbackActivity() {

        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void getVersionInfoSuccess(AppVersionInfo appVersionInfo) {
        //无wifi连接 不提醒
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when there is no network, and that case returns
        // early just as a non-Wi-Fi connection does.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        int currVersionCode = APKVersionCodeUtils.getVerCode();
        int skipUpgradeVersion = SharedPreferencesUtil.getInstance().getSkipUpgradeVersion(this);
        // Prompts only if the server version is newer than both the installed one and any skipped
        // one. Example: installed 10, server 12, skipped 11 gives a dialog; choosing not now
        // stores 12, so the next check (12 < 12) stays silent until version 13 appears.
        if (currVersionCode < appVersionInfo.getVersionCode()
                && skipUpgradeVersion < appVersionInfo.getVersionCode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("升级提示");
            builder.setMessage(appVersionInfo.getUpdateLog());
            builder.setPositiveButton("去应用商城升级", (dialog, which) -> gotoMarket());
            builder.setNeutralButton("暂不升级", (dialog, which) ->
                    SharedPreferencesUtil.getInstance().setSkipUpgradeVersion(this, appVersionInfo.getVersionCode()));
            builder.create().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the code this handler expects for the install-packages permission
        // request.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                // Each permission entry is checked on its own, so every entry that is not a
                // granted install permission shows its own dialog; a grant fetches the version
                // info again.
                if (permissions[i].equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许安装应用
                    mainPresenter.getVersionInfo();
                } else {
                    //用户拒绝
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("升级提示");
                    builder.setMessage("没有权限，请打开【应用内安装其他应用】的权限！");
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh happens only when the started screen returns result code 1. The request code is
        // not checked, so a 1 from either the add-note or the store-list screen triggers it.
        if (resultCode == 1) {
            homeFragment.loadReviewPlanToday();
            thirdFragment.refreshNoteList();
            MyAppWidget.sendBroad(this);
        }
    }


    /**
     * 更新数据
     */
    private void updateData() {
        // Loads both today's review plan and earlier plans not yet reviewed, unlike
        // onActivityResult, which reloads only today's plan.
        homeFragment.loadReviewPlanToday();
        homeFragment.loadBeforeNoReviewPlan();
        // refreshNoteList would send this broadcast again, so the tab reloads without it
        thirdFragment.initDataAfterAuthentication();
        MyAppWidget.sendBroad(this);
    }


    /**
     * 跳转到应用市场
     */
    public void gotoMarket() {
        try {
            // The market scheme lets any installed store app handle the request by package id.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private BroadcastReceiverHelper broadHelper;

    /**
     * An inner class so onReceive can call the activity's private updateData directly.
     */
    public class BroadcastReceiverHelper extends BroadcastReceiver {
        private Context context;

        public BroadcastReceiverHelper(Context context) {
            this.context = context;
        }

        /**
         * Registers on the outer activity, so it must be unregistered through that same activity,
         * as onDestroy does.
         */
        public void register(String action) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            MainActivity.this.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is ignored: any broadcast matching the registered action triggers a full
            // refresh, delivered on the main thread because no handler was given.
            updateData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps it to one registration per activity instance even though onResume
        // runs on every return to this screen; broadcasts sent before the first resume are not
        // received.
        if (broadHelper == null) {
            broadHelper = new BroadcastReceiverHelper(this);
            broadHelper.register(UI_HOME_ACTION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadHelper != null) {
            // Pairs with the single registration in onResume; if onResume never ran, broadHelper
            // stays null and nothing is unregistered.
            unregisterReceiver(broadHelper);
        }
    }

    @Override
    public void getRecommendSaleInfoSuccess(SaleInfo saleInfo) {
        // A null info, null title or empty title falls back to showing the app name. An earlier
        // recommendSaleInfo is kept, but its view is hidden so it can no longer be clicked.
        if (saleInfo == null || saleInfo.getTitle() == null || "".equals(saleInfo.getTitle())) {
            recommendNoteTextView.setVisibility(View.GONE);
            appNameTextView.setVisibility(View.VISIBLE);
            return;
        }
        appNameTextView.setVisibility(View.GONE);
        recommendNoteTextView.setVisibility(View.VISIBLE);
        recommendNoteTextView.setText(saleInfo.getTitle());
        recommendSaleInfo = saleInfo;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //文件页且不是根目录则回退
            if(viewPager.getCurrentItem() == 1 && !thirdFragment.getFolderStack().isEmpty()){
                thirdFragment.goBackFolder();
                // Resetting to 0 makes the next back press at the root show the toast again,
                // instead of counting as the second press.
                exitTime = 0;
                return false;
            } else {
                // Example: exitTime 0 and a press at t=5000 gives 5000 > 2000, so the toast shows
                // and exitTime becomes 5000. A press at 6500 gives 1500, which is not more than
                // 2000, so the app exits.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    // finish alone would only close this activity; System.exit also ends the
                    // process.
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
