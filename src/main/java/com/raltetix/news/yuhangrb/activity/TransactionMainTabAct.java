/*
 * Hosts the app's main screen: a five-page ViewPager whose fragments are chosen by
 * Settings.RENT_CODE, paired with a bottom bar of five tabs whose tint and icons follow the index
 * stored in app.tabHostId. Tab clicks and local ACTION_MAIN broadcasts write that index and then
 * switch the pager, and setCurrentPage and updateTabStates both read it, so it must be set before
 * either runs. A page-change listener only recolors the status bar. onCreate also runs start-up
 * dialogs for no network, notification permission, app update and protocol consent; refusing
 * consent finishes the activity. Fragments can toggle a full-screen mode that hides the title and
 * tab bars, and two back presses within two seconds end the process.
 */
package com.raltetix.news.yuhangrb.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.AppState;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.activity.base.BaseNewActivity;
import com.raltetix.news.yuhangrb.activity.mine.ProtocolActivity;
import com.raltetix.news.yuhangrb.adapter.MainPagerAdapter;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.fragment.channel.HengyangChannelFragment;
import com.raltetix.news.yuhangrb.fragment.channel.MyShowFragment;
import com.raltetix.news.yuhangrb.fragment.channel.NewsTopFragment;
import com.raltetix.news.yuhangrb.fragment.channel.YanbianChannelFragment;
import com.raltetix.news.yuhangrb.fragment.column.ColumnFragment;
import com.raltetix.news.yuhangrb.fragment.home.HomeFragment;
import com.raltetix.news.yuhangrb.fragment.home.HongheMainActivity;
import com.raltetix.news.yuhangrb.fragment.home.YanbianMainActivity;
import com.raltetix.news.yuhangrb.fragment.home.YingtanHomeFragment;
import com.raltetix.news.yuhangrb.fragment.mine.MineFragment;
import com.raltetix.news.yuhangrb.fragment.news.InteractFragment;
import com.raltetix.news.yuhangrb.fragment.news.JwtNewsFragment;
import com.raltetix.news.yuhangrb.fragment.news.NewsListFragment;
import com.raltetix.news.yuhangrb.fragment.news.YanbianNewsFragment;
import com.raltetix.news.yuhangrb.fragment.show.HengyangShowFragment;
import com.raltetix.news.yuhangrb.fragment.subscribe.HengyangFeaturedFragment;
import com.raltetix.news.yuhangrb.fragment.subscribe.SubscribeFragment;
import com.raltetix.news.yuhangrb.listener.OnFragmentInteractionListener;
import com.raltetix.news.yuhangrb.listener.OnFragmentReportListener;
import com.raltetix.news.yuhangrb.requestnet.download.DownLoadService;
import com.raltetix.news.yuhangrb.util.LogUtil;
import com.raltetix.news.yuhangrb.util.NetworkUtil;
import com.raltetix.news.yuhangrb.util.NotificationUtil;
import com.raltetix.news.yuhangrb.util.StatusBarUtil;
import com.raltetix.news.yuhangrb.util.VersionUtil;
import com.raltetix.news.yuhangrb.weiget.CustomToast;
import com.raltetix.news.yuhangrb.weiget.ViewPagerNoScroll;
import com.raltetix.news.yuhangrb.weiget.dialog.CommonDialog;
import com.raltetix.news.yuhangrb.weiget.dialog.ProtocolDialog;
import com.raltetix.news.yuhangrb.weiget.statusbar.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;

public class TransactionMainTabAct extends BaseNewActivity implements OnFragmentInteractionListener, OnFragmentReportListener {

    /**
     * Tab views are static, so they outlive any one instance and are reassigned by initTabViews on
     * every onCreate. Pager index 2 maps to mBut3, mIv3 and mTv3, index 3 to the 4 set and index 4
     * to the 5 set.
     */
    public static LinearLayout mBut0, mBut1, mBut2, mBut4, mBut5;
    public static View mBut3;
    public static TextView mTv0, mTv1, mTv2, mTv3, mTv4, mTv5;
    public static ImageView mIv0, mIv1, mIv2, mIv3, mIv4, mIv5;
    /**
     * Pager pages in tab order: page i belongs to app.tabHostId i. initFragments fills it, and the
     * page-change and tab-click listeners look its entries up by type.
     */
    ArrayList<Fragment> fragments;
    ProtocolDialog protocolDialog;
    /**
     * Label color for unselected tabs; each tenant branch in onCreate overwrites it before any tab
     * is repainted.
     */
    private String normalTabColor = "#969696";
    /**
     * Set only in the 2132 and 8679 branches. It picks a white status bar with dark icons instead
     * of themeColor with light icons.
     */
    boolean whiteTitleMode = false;//是否白色主题

    private AheadNews2Application app;
    private ViewPagerNoScroll viewPager;
    private HomeFragment homeFragment;
    /**
     * Both selected colors are replaced by themeColor in onCreate, so these literals only hold
     * until then.
     */
    private String selectedTabTextColor = "#e76414";
    private String selectedTabIconColor = "#e76414";
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * warning.
     */
    private long lastBackPressTime = 0;//用户第一次按返回的时间
    /**
     * The bottom bar, top view and divider are the three views that full-screen mode hides and
     * restores together.
     */
    private LinearLayout bottomLayout;
    private View topView;
    private View lineMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Settings.RENT_CODE is this app's tenant, 1218, so only the final else runs. The same
        // holds for every such tenant comparison in this class.
        if ("8902".equals(Settings.RENT_CODE)) {
            // Every tenant layout must define all ids looked up below, because the findViewById
            // results are cast and used without null checks.
            setContentView(R.layout.activity_main_yingtan);
            normalTabColor = "#777777";
        } else if ("2132".equals(Settings.RENT_CODE)) {
            setContentView(R.layout.activity_hengyang_tab);
            normalTabColor = "#777777";
            whiteTitleMode = true;
        } else if ("8607".equals(Settings.RENT_CODE)) {
            setContentView(R.layout.activity_tabmain_jwt);
            normalTabColor = "#969696";
        } else if ("8679".equals(Settings.RENT_CODE)) {
            setContentView(R.layout.activity_yanbian_tab);
            normalTabColor = "#969696";
            whiteTitleMode = true;
        } else {
            setContentView(R.layout.activity_main_tab);
            normalTabColor = "#969696";
        }
        // app.mainActivity points at this instance; installApk later starts its install intent
        // through that reference.
        app = (AheadNews2Application) getApplication();
        app.mainActivity = this;
        topView = findViewById(R.id.top_view);
        lineMain = findViewById(R.id.line_main);
        // R.id.top_view is passed as the title bar in every status bar call in this class, and
        // onPageSelected and onFragmentInteraction reapply the same two presets.
        if (whiteTitleMode) {
            StatusBarHelper.with(this).statusBarColor("#ffffff", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
        } else {
            StatusBarHelper.with(this).statusBarColor(themeColor, 0.2f).statusBarDarkFont(false).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
        }
        bottomLayout = (LinearLayout) findViewById(R.id.home_bottom);
        viewPager = (ViewPagerNoScroll) findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        // themeColor replaces the default orange here, so every selected tab tint and label
        // follows the theme.
        selectedTabTextColor = themeColor;//选中颜色设置
        selectedTabIconColor = themeColor;
        // Start on tab 0. This shared index is what updateTabStates and the tab-click handling
        // read.
        app.tabHostId = 0;
        //动态注册广播
        registerMessageReceiver();
        // initFragments needs viewPager, found above. initTabViews must run before the mIv0 and
        // mTv0 calls below, because they use the static views it assigns.
        initFragments();
        initTabViews();
        //被选中的图标和字体颜色
        mIv0.setColorFilter(Color.parseColor(selectedTabIconColor));
        if ("8902".equals(Settings.RENT_CODE)) {
            mIv0.setImageResource(R.mipmap.icon_home_selected);
        }
        mTv0.setTextColor(Color.parseColor(selectedTabTextColor));
        if (!NetworkUtil.isNetworkAvailable(this)) {
            //检测网络是否可用,如果无网弹出去设置
            showNoNetworkDialog();
        }
        // The flag is committed before either dialog appears, so the notification prompt path runs
        // only once per install, even if the user leaves at once. Every later launch goes straight
        // to gotoUpdate.
        int isFirstInstall = settings.getInt("isFirstInstall", 0);
        if (isFirstInstall == 0) {
            //首次安装引导至打开通知权限
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("isFirstInstall", 1);
            editor.commit();
            // When notifications are off, the update prompt is deferred. It appears only if the
            // user cancels the notification dialog.
            if (NotificationUtil.isNotificationEnabled(TransactionMainTabAct.this)) {
                //已开启通知权限
                gotoUpdate();
            } else {
                //引导至打开通知权限
                gotoNotificationSystemSettings();
            }
        } else {
            gotoUpdate();
        }
        protocolDialog = new ProtocolDialog(this, themeColor);
        protocolDialog.setOnProtocolListener(new ProtocolDialog.OnProtocolListener() {

            @Override
            public void onAgree() {
                // The choice is committed before dismiss(), so the dismiss listener below reads
                // the new value.
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isAgree", true);
                editor.commit();
                protocolDialog.dismiss();
            }

            @Override
            public void onDisagree() {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isAgree", false);
                editor.commit();
                protocolDialog.dismiss();
            }

            @Override
            public void onViewProtocol() {
                // Viewing the protocol opens ProtocolActivity without dismissing the dialog, so
                // the choice is still pending when the user returns.
                Intent intent = new Intent(TransactionMainTabAct.this, ProtocolActivity.class);
                startActivity(intent);
            }
        });
        // Shown on each launch until the user has agreed once, because isAgree defaults to false.
        if (!settings.getBoolean("isAgree", false)) {
            protocolDialog.show();
        }

        // Any dismissal while isAgree is still false, including the one triggered by onDisagree,
        // finishes the activity.
        protocolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!settings.getBoolean("isAgree", false)) {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化tab视图
     */
    private void initTabViews() {
        // Binds the static tab views from whichever layout onCreate inflated. No view is bound to
        // mBut2, mTv2 or mIv2 here.
        mBut0 = (LinearLayout) findViewById(R.id.main_tab0);
        mIv0 = (ImageView) findViewById(R.id.transaction_main_tab0_iv);
        mTv0 = (TextView) findViewById(R.id.transaction_main_tab0_tv);
        mBut1 = (LinearLayout) findViewById(R.id.main_tab1);
        mIv1 = (ImageView) findViewById(R.id.transaction_main_tab1_iv);
        mTv1 = (TextView) findViewById(R.id.transaction_main_tab1_tv);
        mBut3 = findViewById(R.id.main_tab3);
        mIv3 = (ImageView) findViewById(R.id.transaction_main_tab3_iv);
        mTv3 = (TextView) findViewById(R.id.transaction_main_tab3_tv);
        // For 8679 and 2132, the tab 3 icon starts tinted with the selected color even when
        // unselected, and 2132 keeps its label white. updateTabStates applies the same rule.
        if ("8679".equals(Settings.RENT_CODE)) {
            mTv3.setTextColor(Color.parseColor(selectedTabTextColor));
            mIv3.setColorFilter(Color.parseColor(selectedTabIconColor));
        } else if ("2132".equals(Settings.RENT_CODE)) {
            mTv3.setTextColor(Color.parseColor("#ffffff"));
            mIv3.setColorFilter(Color.parseColor(selectedTabIconColor));
        }
        mBut4 = (LinearLayout) findViewById(R.id.main_tabf);
        mIv4 = (ImageView) findViewById(R.id.transaction_main_tab4);
        mTv4 = (TextView) findViewById(R.id.transaction_main_tv4);
        mBut5 = (LinearLayout) findViewById(R.id.main_tabv);
        mIv5 = (ImageView) findViewById(R.id.transaction_main_iv5);
        mTv5 = (TextView) findViewById(R.id.transaction_main_tv5);
        // One shared listener maps the clicked view id to a tab index.
        TabClickListener tabClickListener = new TabClickListener();
        mBut0.setOnClickListener(tabClickListener);
        mBut1.setOnClickListener(tabClickListener);
        mBut3.setOnClickListener(tabClickListener);
        mBut4.setOnClickListener(tabClickListener);
        mBut5.setOnClickListener(tabClickListener);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // homeFragment is always created, even for tenants whose pager does not hold it, so
        // setCurrentPage can call setCurrentChannel on it without a null check.
        homeFragment = new HomeFragment();
        if ("8902".equals(Settings.RENT_CODE)) {
            // Each branch adds exactly five pages, matching tab indices 0 to 4.
            fragments.clear();
            fragments.add(new YingtanHomeFragment());//首页
            fragments.add(new MyShowFragment());
            fragments.add(new NewsTopFragment());
            fragments.add(new SubscribeFragment());
            fragments.add(new MineFragment());//我的
        } else if ("2132".equals(Settings.RENT_CODE)) {
            fragments.clear();
            fragments.add(new HongheMainActivity());//首页
            fragments.add(new HengyangShowFragment());
            fragments.add(new HengyangFeaturedFragment());
            fragments.add(new HengyangChannelFragment());
            fragments.add(new MineFragment());//我的
        } else if ("8607".equals(Settings.RENT_CODE)) {
            fragments.clear();
            fragments.add(homeFragment);//首页
            fragments.add(new JwtNewsFragment());
            fragments.add(new NewsListFragment());
            fragments.add(new InteractFragment());
            fragments.add(new MineFragment());//我的
        } else if ("8679".equals(Settings.RENT_CODE)) {
            fragments.clear();
            fragments.add(new YanbianMainActivity());//首页
            fragments.add(new YanbianNewsFragment());
            fragments.add(new YanbianChannelFragment());
            fragments.add(new InteractFragment());
            fragments.add(new MineFragment());//我的
        } else {
            fragments.clear();
            // This replaces the HomeFragment created above with a new one. The new instance is
            // both the pager's first page and the one setCurrentPage talks to.
            homeFragment = new HomeFragment();
            fragments.add(homeFragment);//首页
            fragments.add(new NewsListFragment());
            fragments.add(new InteractFragment());
            fragments.add(new ColumnFragment());
            fragments.add(new MineFragment());//我的
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive once it has been created, instead
        // of destroying distant ones.
        viewPager.setOffscreenPageLimit(5);
        //和底部tab联动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                //按所选页面切换状态栏的背景色和字体深浅
                StatusBarHelper.with(TransactionMainTabAct.this).reset();
                // The page type decides the colors: MineFragment gets white, SubscribeFragment
                // #f9f9f9, the three show and top fragments #fafafa, and any other page the same
                // white or themeColor choice as onCreate.
                if (fragments.get(pos) instanceof MineFragment) {
                    //我的
                    StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#ffffff", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                } else if (fragments.get(pos) instanceof SubscribeFragment) {
                    StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#f9f9f9", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                } else if (fragments.get(pos) instanceof NewsTopFragment
                        || fragments.get(pos) instanceof MyShowFragment
                        || fragments.get(pos) instanceof HengyangFeaturedFragment) {
                    AppState.mediaPlayFlag = 0;
                    StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#fafafa", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                } else {
                    if (whiteTitleMode) {
                        StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#ffffff", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                    } else {
                        StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor(themeColor, 0.2f).statusBarDarkFont(false).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                    }
                }
            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Repaints all five tabs from app.tabHostId. The matching tab gets the selected tint and label
     * color, and the rest lose the tint and take normalTabColor. For 8902 the icon bitmaps are
     * also swapped between selected and unselected mipmaps. If the index is outside 0 to 4, every
     * tab is drawn unselected.
     */
    private void updateTabStates() {
        //判断选中Tab状态，修改相关的图标和字体颜色
        if (app.tabHostId == 0) {
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv0.setImageResource(R.mipmap.icon_home_selected);
            }
            mIv0.setColorFilter(Color.parseColor(selectedTabIconColor));
            mTv0.setTextColor(Color.parseColor(selectedTabTextColor));
        } else {
            mIv0.clearColorFilter();//摘掉
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv0.setImageResource(R.mipmap.icon_home_unselected);
            }
            mTv0.setTextColor(Color.parseColor(normalTabColor));
        }
        if (app.tabHostId == 1) {
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv1.setImageResource(R.mipmap.icon_my_show_selected);
            }
            mIv1.setColorFilter(Color.parseColor(selectedTabIconColor));
            mTv1.setTextColor(Color.parseColor(selectedTabTextColor));
        } else {
            mIv1.clearColorFilter();//摘掉
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv1.setImageResource(R.mipmap.icon_my_show);
            }
            mTv1.setTextColor(Color.parseColor(normalTabColor));
        }
        if (app.tabHostId == 2) {
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv3.setImageResource(R.mipmap.icon_news_top_selected);
            }
            mIv3.setColorFilter(Color.parseColor(selectedTabIconColor));
            if ("2132".equals(Settings.RENT_CODE)) {
                mTv3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mTv3.setTextColor(Color.parseColor(selectedTabTextColor));
            }
        } else {
            // The unselected tab 3 stays tinted for 8679 and 2132, matching initTabViews.
            if ("8679".equals(Settings.RENT_CODE) || "2132".equals(Settings.RENT_CODE)) {
                mIv3.setColorFilter(Color.parseColor(selectedTabIconColor));
            } else if ("8902".equals(Settings.RENT_CODE)) {
                mIv3.setImageResource(R.mipmap.icon_news_top);
                mIv3.clearColorFilter();//摘掉
            } else {
                mIv3.clearColorFilter();//摘掉
            }
            // For 2132 the tab 3 label is white whether or not the tab is selected.
            if ("2132".equals(Settings.RENT_CODE)) {
                mTv3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mTv3.setTextColor(Color.parseColor(normalTabColor));
            }
        }
        if (app.tabHostId == 3) {
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv4.setImageResource(R.mipmap.icon_subscibe_selected);
            }
            mIv4.setColorFilter(Color.parseColor(selectedTabIconColor));
            mTv4.setTextColor(Color.parseColor(selectedTabTextColor));
        } else {
            mIv4.clearColorFilter();//摘掉
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv4.setImageResource(R.mipmap.icon_subscibe);
            }
            mTv4.setTextColor(Color.parseColor(normalTabColor));
        }
        if (app.tabHostId == 4) {
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv5.setImageResource(R.mipmap.icon_mine_selected);
            }
            mIv5.setColorFilter(Color.parseColor(selectedTabIconColor));
            mTv5.setTextColor(Color.parseColor(selectedTabTextColor));
        } else {
            mIv5.clearColorFilter();//摘掉
            if ("8902".equals(Settings.RENT_CODE)) {
                mIv5.setImageResource(R.mipmap.icon_mine_unselected);
            }
            mTv5.setTextColor(Color.parseColor(normalTabColor));
        }
    }

    /**
     * Stays null until registration and goes back to null in onDestroy, so a later registration
     * creates a fresh receiver.
     */
    private MessageBroadcastReceiver messageReceiver = null;

    /**
     * Translates view ids to indices with separate checks. An id outside the five leaves
     * app.tabHostId unchanged, and the colors and page are then refreshed for the current index.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.main_tab0) {
                app.tabHostId = 0;
            }
            if (id == R.id.main_tab1) {
                app.tabHostId = 1;
            }
            if (id == R.id.main_tab3) {
                app.tabHostId = 2;
            }
            if (id == R.id.main_tabf) {
                app.tabHostId = 3;
            }
            if (id == R.id.main_tabv) {
                app.tabHostId = 4;
            }
            // For 8902 and 2132, clicking a tab whose page is a HomeFragment goes through
            // setCurrentPage with channel 0, which also resets the home channel. The two calls
            // after it then repeat the same repaint and page switch.
            if ("8902".equals(Settings.RENT_CODE) || "2132".equals(Settings.RENT_CODE)) {
                if (fragments.get(app.tabHostId) instanceof HomeFragment) {
                    setCurrentPage(app.tabHostId, 0);
                }
            }
            // Tab colors change before the page switch; onPageSelected then sets the status bar
            // for the new page.
            updateTabStates();
            viewPager.setCurrentItem(app.tabHostId);
        }
    }

    /**
     * 注册通知广播
     */
    private void registerMessageReceiver() {
        // The null check keeps the same receiver from being registered twice.
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process.
        if (messageReceiver == null) {
            messageReceiver = new MessageBroadcastReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        }
    }

    /**
     * Acts only on ACTION_MAIN broadcasts whose int extra msg is 0, which is also the value when
     * the extra is missing. It jumps to tab tabIndex and home channel classifyid, both defaulting
     * to 0. For example, msg 0, tabIndex 1 and classifyid 7 select the second page and pass
     * channel 7 to homeFragment.
     */
    public class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as one from a null action or a failing page switch, is printed
            // and logged here instead of propagating out of onReceive.
            try {
                if (intent.getAction().equals(Intent.ACTION_MAIN)) {
                    int msgCode = intent.getIntExtra("msg", 0);
                    if (msgCode == 0) {
                        int tabIndex = intent.getIntExtra("tabIndex", 0);
                        //要访问的底部tabIndex 默认是索引0位置
                        int classifyid = intent.getIntExtra("classifyid", 0);
                        //要切换到的频道id
                        setCurrentPage(tabIndex, classifyid);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("url", e.getMessage());
            }
        }
    }

    /**
     * The index is written first because updateTabStates reads app.tabHostId. The channel is
     * passed to homeFragment whichever tab was chosen.
     */
    public void setCurrentPage(int tabIndex, int classifyid) {
        app.tabHostId = tabIndex;
        viewPager.setCurrentItem(app.tabHostId);
        updateTabStates();
        homeFragment.setCurrentChannel(classifyid);
    }

    @Override
    protected void onDestroy() {
        // The local receiver is unregistered and cleared so the manager no longer holds it after
        // this activity is destroyed.
        super.onDestroy();
        //注销广播
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    /**
     * 跳转到通知栏设置界面
     */
    public void gotoNotificationSystemSettings() {
        // Confirm opens the system notification settings and ends the start-up chain there. Cancel
        // dismisses and falls through to gotoUpdate, so on this path the update prompt appears
        // only after cancelling.
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.whether_to_open_notification_permission).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //引导至打开通知权限
                NotificationUtil.openNotificationSettings(TransactionMainTabAct.this);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                //继续升级
                gotoUpdate();
            }
        }).show();
    }

    /**
     * 提示升级
     */
    public void gotoUpdate() {
        //提示升级
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Compared part by part, numbers as numbers. The prompt shows only when the local
        // version_name is older than app.appVersion, e.g. local "2.0.9" against "2.0.10".
        if (VersionUtil.compare(getResources().getString(R.string.version_name), app.appVersion) < 0) {
            // The message comes from String.valueOf(app.appUpdateInfo), so a null shows as the
            // word null. The two-character sequence backslash-r is dropped and backslash-n becomes
            // a real newline, so text written as Fixes, backslash-r, backslash-n, Speed shows as
            // two lines.
            builder.setTitle(R.string.app_name).setMessage(String.valueOf(app.appUpdateInfo).replace("\\r", "").replace("\\n", "\n")).setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The download service gets app.appUrl as the extra url. On Android O and
                    // later it must be started as a foreground service, and such a service must
                    // call startForeground promptly or the system stops it.
                    Intent intent = new Intent(TransactionMainTabAct.this, DownLoadService.class);
                    intent.putExtra("url", app.appUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.update_wait, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 无网络提示
     */
    private void showNoNetworkDialog() {
        // The settings button opens the wireless settings screen, by action on API 11 and later
        // and by explicit component on older systems. It does not dismiss the dialog itself.
        new CommonDialog.Builder(this).setTitle(R.string.new_reminder).setMessage(R.string.no_net).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                // 判断手机系统的版本  即API大于10 就是3.0或以上版本
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
                }
                startActivity(intent);
            }
        }).setNegativeButton(R.string.continue_too, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(this).show();
    }

    //再按一次退出
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down events are intercepted and consumed, so the default back handling never
        // runs for them. Example: a press at 10000 ms shows the toast and stores 10000. A second
        // press at 11500 is 1500 ms later, within 2000, so the app exits; one at 12500 shows the
        // toast again and restarts the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                CustomToast.makeText(getApplicationContext(), R.string.warn_exit_msg).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Exiting finishes this activity, clears the application's activity list, and then
                // System.exit(0) ends the whole process.
                finish();
                app.clearActivityList();
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 全屏时隐藏标题栏，退出全屏时恢复
     *
     * @param isFull
     */
    @Override
    public void onFragmentInteraction(boolean isFull) {
        // Full screen hides the bottom bar, top view and divider and sets
        // SYSTEM_UI_FLAG_FULLSCREEN. Leaving it shows them again and applies a white status bar
        // with dark icons, whatever whiteTitleMode or the current page.
        if (isFull) {
            titleGone();
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            titleVisible();
            StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#ffffff", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
        }
    }

    /**
     * 全屏时隐藏标题栏，退出全屏时恢复
     *
     * @param isFull
     */
    @Override
    public void onFragmentReportListener(boolean isFull) {
        // Same handling as onFragmentInteraction, for the second listener interface; a change to
        // one should be mirrored in the other.
        if (isFull) {
            titleGone();
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            titleVisible();
            StatusBarHelper.with(TransactionMainTabAct.this).statusBarColor("#ffffff", 0.2f).statusBarDarkFont(true).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
        }
    }

    //隐藏标题栏
    public void titleGone() {
        // titleVisible restores exactly these three views, so both methods must list the same set.
        bottomLayout.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        lineMain.setVisibility(View.GONE);
    }

    //显示标题栏
    public void titleVisible() {
        bottomLayout.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        lineMain.setVisibility(View.VISIBLE);
    }

    /**
     * Only a result with this request code and RESULT_OK triggers the install in onActivityResult.
     */
    private int installRequestCode = 0x55;

    /**
     * 判断已经安装点击安装后执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == installRequestCode) {
            // The APK path is read from the PrefsFile preferences under PREF_KEY_INSTALL_APK_UIL.
            // A missing key yields an empty string, and then nothing is installed.
            SharedPreferences sharedPreferences = getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
            String path = sharedPreferences.getString("PREF_KEY_INSTALL_APK_UIL", "");
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                installApk(file);
            }
        }
    }

    /**
     * 提示安装
     *
     * @param file
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplication().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // The intent is started through the application's mainActivity, which onCreate set to this
        // activity.
        AheadNews2Application.getInstance().mainActivity.startActivity(intent);
    }

    /**
     * 首页横竖屏切换时调整状态栏
     *
     * @param configuration
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The inner tenant comparison is false, so this method does nothing beyond the default
        // handling.
        if (app.tabHostId == 0) {
            //首页
            if ("8673".equals(Settings.RENT_CODE)) {
                // On the home tab for tenant 8673, portrait restores the themed status bar, while
                // landscape goes full screen and, on API 21 and later, calls
                // StatusBarUtil.fixFullScreenStatusBar.
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    StatusBarHelper.with(this).statusBarColor(themeColor, 0.2f).statusBarDarkFont(false).titleBar(R.id.top_view).fitsSystemWindows(false).apply();
                } else {
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    //SDK版本>=21时的状态栏修复
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarUtil.fixFullScreenStatusBar(this);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause requests portrait, so any orientation requested while the activity ran is
        // reset whenever it is paused.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtil.debug("fragment", "activity的onPause走了");
    }
}
