/*
 * Checks UrlActivity, a web page screen opened with a link and a shop id. launch() calls
 * Api.start() and opens the page for shop 401, and logIn() puts a session into the user info held
 * by AppContents. The first test feeds addresses to the page's WebViewClient. It checks which
 * addresses become intents, which load in place, and that the config script runs only for the page
 * being shown. The second test follows the collect button through LoginActivity and checks the
 * login and collection requests the server receives.
 */
package com.raltetix.news.yuhangrb.tcact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.LoginActivity;
import com.raltetix.news.yuhangrb.common.AppContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {
    /**
     * The same page and shop id that TeSmailActivity passes on for product 401.
     */
    private static final String PAGE = "http://cmsui.example/shop/401.html";

    private static UrlActivity launch() {
        Api.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlActivity.class)
                .putExtra("INTENT_LINK_URL", PAGE).putExtra("shopId", 401);
        return Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
    }

    private static void logIn() {
        // Sets the session and user name directly, without a login request.
        AppContents.getUserInfo().setSessionId("s1");
        AppContents.getUserInfo().setUserName("u1");
    }

    @Test
    public void loadsTheLinkAndFollowsLinks() {
        UrlActivity activity = launch();
        WebView web = activity.findViewById(R.id.web_service);
        ShadowWebView shadowWeb = shadowOf(web);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(PAGE, shadowWeb.getLastLoadedUrl());
        WebViewClient client = shadowWeb.getWebViewClient();

        client.shouldOverrideUrlLoading(web, "http://v.example/a.mp4");
        assertEquals("video/*", shadow.getNextStartedActivity().getType());
        client.shouldOverrideUrlLoading(web, "http://v.example/a.apk");
        assertEquals("http://v.example/a.apk", shadow.getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, "http://cmsui.example/SnapUp?GoodsID=77");
        Intent order = shadow.getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(77, order.getIntExtra("promotions_Idx", -1));
        client.shouldOverrideUrlLoading(web, "http://cmsui.example/MoreComments?Type=1");
        assertEquals(MoreCommentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        String other = "http://cmsui.example/shop/402.html";
        client.shouldOverrideUrlLoading(web, other);
        assertEquals(other, shadowWeb.getLastLoadedUrl());

        logIn();
        // onPageFinished for an address other than the one last loaded changes nothing.
        client.onPageFinished(web, "http://elsewhere.example/402.html");
        assertEquals(other, shadowWeb.getLastLoadedUrl());
        // For the current page, with a user logged in, it runs SetConfig with the user name, the
        // session id and the device key that is later sent as DeviceKey.
        client.onPageFinished(web, other);
        assertEquals("javascript:SetConfig(\"u1\",\"s1\",\"000000000000000\")", shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void collectLogsInThroughTheStandInThenPosts() {
        UrlActivity activity = launch();
        View collect = activity.findViewById(R.id.h5_select);
        // Collecting with no session sends the user to LoginActivity for a result.
        collect.performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the intent UrlActivity asked for, as the system would
        // start it.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.login_name)).setText("u1");
        ((EditText) loginScreen.findViewById(R.id.login_password)).setText("pw1");
        loginScreen.findViewById(R.id.login_ok).performClick();
        Api.idle();
        // The last CheckUserPWD request carries the typed name and password, and the session id
        // from the reply is stored together with the user name.
        List<Map<String, String>> logins = Api.start().requests("/api/Auth/CheckUserPWD");
        Map<String, String> sent = logins.get(logins.size() - 1);
        assertEquals("u1 pw1", sent.get("UserName") + " " + sent.get("Password"));
        assertEquals("8d1f6c0e7b2a4c59 u1", AppContents.getUserInfo().getSessionId() + " " + AppContents.getUserInfo().getUserName());
        assertTrue(loginScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());

        // Advances the main looper by one second so delayed work from the login runs before the
        // second click.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        System.setProperty("http.proxyPort", "9"); // plain http reaches nothing: the token goes over https
        // Now logged in, the click posts the collection: TypeValue 1, shop id 401 as TypeIndex,
        // the user name, the session id as Token and the device key.
        collect.performClick();
        List<Map<String, String>> posts = Api.start().requests("/api/Article/PostCollection");
        Map<String, String> post = posts.get(posts.size() - 1);
        assertEquals("1 401 u1 8d1f6c0e7b2a4c59 000000000000000", post.get("TypeValue") + " " + post.get("TypeIndex") + " "
                + post.get("UserIdx") + " " + post.get("Token") + " " + post.get("DeviceKey"));
    }
}
