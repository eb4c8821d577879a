/*
 * Drives the main tabbed screen the way the launcher reaches it. start() stores the agreement flag
 * under isAgree in the settings preferences and calls Api.start(). It then runs LoadingActivity
 * and builds TransactionMainTabAct from the intent LoadingActivity started. Each test checks one
 * behaviour of that screen: tab clicks and local broadcasts that move the ViewPager and recolour
 * the tabs; the agreement, update, no-network and notification dialogs; the back-key warning; and
 * the full-screen callbacks. Dialogs are read through Robolectric's latest-dialog shadows, so
 * every check looks at the most recently shown one.
 */
package com.raltetix.news.yuhangrb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.activity.mine.ProtocolActivity;
import com.raltetix.news.yuhangrb.app.LoadingActivity;
import com.raltetix.news.yuhangrb.fragment.home.HomeFragment;
import com.raltetix.news.yuhangrb.requestnet.download.DownLoadService;
import com.raltetix.news.yuhangrb.weiget.dialog.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TransactionMainTabActTest {
    /**
     * The application object the screens write into; its appVersion and appUrl fields hold what
     * LoadingActivity read, and some tests set them directly to steer the update check.
     */
    private final AheadNews2Application app = (AheadNews2Application) RuntimeEnvironment.getApplication();

    /** The start as the launcher makes it: the version list from the stand-in server, then the main screen. */
    private TransactionMainTabAct start(boolean agreed) {
        // commit() writes synchronously, so the flag is settled before LoadingActivity and the
        // main screen read it.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("isAgree", agreed).commit();
        Api.start();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The main screen is built from the intent LoadingActivity started, so any extras it
        // passes reach TransactionMainTabAct as they would on a device.
        Intent next = shadowOf(loading).getNextStartedActivity();
        // LoadingActivity must finish itself once it has started the next screen.
        assertTrue(loading.isFinishing());
        return Robolectric.buildActivity(TransactionMainTabAct.class, next).setup().get();
    }

    @Test
    public void startReadsTheAndroidVersionAndOpensTheMainScreen() {
        // With the server reachable, LoadingActivity copies the Android build's version and
        // download address into the application.
        start(true);
        assertEquals("1.0.1", app.appVersion);
        assertEquals("http://webapi.example/apk/yuhangrb.apk", app.appUrl);

        // Clearing appVersion first shows that an unreachable server leaves it empty while
        // LoadingActivity still moves on to the main screen.
        app.appVersion = "";
        Api.unreachable();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(TransactionMainTabAct.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.appVersion);
    }

    @Test
    public void tabsSwitchPageAndColours() {
        TransactionMainTabAct act = start(true);
        // The three arrays line up by index: tab i, its label and its icon.
        int[] tabs = {R.id.main_tab0, R.id.main_tab1, R.id.main_tab3, R.id.main_tabf, R.id.main_tabv};
        int[] texts = {R.id.transaction_main_tab0_tv, R.id.transaction_main_tab1_tv, R.id.transaction_main_tab3_tv,
                R.id.transaction_main_tv4, R.id.transaction_main_tv5};
        int[] icons = {R.id.transaction_main_tab0_iv, R.id.transaction_main_tab1_iv, R.id.transaction_main_tab3_iv,
                R.id.transaction_main_tab4, R.id.transaction_main_iv5};
        ViewPager pager = (ViewPager) act.findViewById(R.id.viewpager);
        // Clicking from the last tab down to the first makes each click move the pager off the
        // page the previous click chose.
        for (int i = 4; i >= 0; i--) {
            act.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // Only the selected tab has the highlight colour and a colour filter on its icon; the
            // other four are grey with no filter. For i = 2, only transaction_main_tab3_tv is
            // highlighted.
            for (int j = 0; j < 5; j++) {
                int colour = ((TextView) act.findViewById(texts[j])).getCurrentTextColor();
                assertEquals(Color.parseColor(i == j ? "#e76414" : "#969696"), colour);
                assertEquals(i == j, ((ImageView) act.findViewById(icons[j])).getColorFilter() != null);
            }
        }
    }

    @Test
    public void broadcastSwitchesPageAndTellsHomeTheChannel() {
        TransactionMainTabAct act = start(true);
        // The broadcast carries tabIndex 3 and classifyid 42; the receiver must switch to page 3,
        // highlight that tab and pass 42 to the home fragment as its current channel.
        LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent(Intent.ACTION_MAIN).putExtra("tabIndex", 3).putExtra("classifyid", 42));
        Api.idle();
        assertEquals(3, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Color.parseColor("#e76414"), ((TextView) act.findViewById(R.id.transaction_main_tv4)).getCurrentTextColor());
        // The home fragment is the first fragment held by the support fragment manager.
        HomeFragment home = (HomeFragment) act.getSupportFragmentManager().getFragments().get(0);
        assertEquals(42, home.getCurrentChannel());
    }

    @Test
    public void agreementDialogAgreeDisagreeAndView() {
        TransactionMainTabAct act = start(false);
        // With isAgree false, the main screen opens the protocol dialog on start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        // Viewing the protocol starts ProtocolActivity.
        dialog.findViewById(R.id.protocol_view).performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Agreeing dismisses the dialog and leaves the screen open.
        dialog.findViewById(R.id.protocol_agree).performClick();
        Api.idle();
        assertFalse(dialog.isShowing() || act.isFinishing());

        // A fresh main screen after agreeing must not show the dialog again, so the agreement has
        // been stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(TransactionMainTabAct.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);

        // start(false) resets the flag, so the dialog returns; disagreeing this time finishes the
        // screen.
        act = start(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_disagree).performClick();
        Api.idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void updateDownloadsTheApkAndInstallsIt() {
        // Marks the install as not the first one before start, so the latest alert dialog is the
        // update offer built from the server's change notes.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("isFirstInstall", 1).commit();
        TransactionMainTabAct act = start(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：\n修复已知问题\n提升加载速度", shadowOf(dialog).getMessage().toString());
        // Accepting the update starts DownLoadService instead of downloading inside the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Api.idle();
        Intent service = shadowOf(act).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());

        // Running the service by hand with startId 1 performs the download. The service records
        // the saved file's path in PrefsFile under PREF_KEY_INSTALL_APK_UIL, and that file must
        // not be empty.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        String path = app.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).getString("PREF_KEY_INSTALL_APK_UIL", "");
        assertTrue(new File(path).length() > 0);
        // Before installing, the screen asks for the unknown-sources permission for its own
        // package through startActivityForResult.
        Intent settings = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.raltetix.news.yuhangrb", settings.getDataString());

        // RESULT_OK from that settings screen triggers the install intent. It points at the APK
        // through the app's content provider and carries the package-archive MIME type.
        shadowOf(act).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals("content://com.raltetix.news.yuhangrb.provider/apk/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameOrOlderVersionShowsNoUpdate() {
        // start() is not used here because LoadingActivity would overwrite appVersion with the
        // server's version.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("isAgree", true).commit();
        // "1.00.0" sorts after "1.0.0" as a plain string, so this case only passes if the check
        // does not treat it as newer.
        for (String server : new String[] {"1.0.0", "1.00.0"}) { // the local version is 1.0.0
            app.appVersion = server;
            Robolectric.buildActivity(TransactionMainTabAct.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void noNetworkOffersSettingsOrContinue() {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("isAgree", true).commit();
        // Clearing the active network makes the screen report no connection on start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TransactionMainTabAct act = Robolectric.buildActivity(TransactionMainTabAct.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_net), shadowOf(dialog).getMessage().toString());
        // The positive button opens the wireless settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Api.idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
        // The negative button only closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Api.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstInstallWithNotificationsOffAsksToOpenThem() {
        // With notifications disabled and no isFirstInstall stored, the first dialog asks to open
        // the notification permission.
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        TransactionMainTabAct act = start(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.whether_to_open_notification_permission), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Api.idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());

        // Declining the notification prompt leads on to the update dialog, whose positive button
        // reads update_now.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Api.idle();
        assertEquals(app.getString(R.string.update_now),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void firstBackShowsTheExitWarning() {
        TransactionMainTabAct act = start(true);
        // The first back press is consumed: dispatchKeyEvent returns true, the warning toast shows
        // and the activity stays open.
        assertTrue(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(app.getString(R.string.warn_exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void fullScreenHidesAndRestoresTheBars() {
        TransactionMainTabAct act = start(true);
        int[] bars = {R.id.home_bottom, R.id.top_view, R.id.line_main};
        // Pass 0 uses onFragmentInteraction and pass 1 uses onFragmentReportListener. With true,
        // each must hide the three views and set the fullscreen UI flag; with false, each must
        // bring the views back.
        for (int k = 0; k < 2; k++) {
            if (k == 0) act.onFragmentInteraction(true); else act.onFragmentReportListener(true);
            for (int id : bars) assertEquals(View.GONE, act.findViewById(id).getVisibility());
            assertTrue((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
            if (k == 0) act.onFragmentInteraction(false); else act.onFragmentReportListener(false);
            for (int id : bars) assertEquals(View.VISIBLE, act.findViewById(id).getVisibility());
        }
    }
}
