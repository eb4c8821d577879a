/*
 * Checks that a login against an unreachable server shows the login_failed toast, keeps
 * LoginActivity open and leaves no session id in the user info held by AppContents.
 */
package com.raltetix.news.yuhangrb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.AppContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void failedLoginSaysWhyAndStays() {
        // The server is unreachable before the activity starts, so the click on login_ok can only
        // fail.
        Api.unreachable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_name)).setText("u1");
        ((EditText) activity.findViewById(R.id.login_password)).setText("pw");
        activity.findViewById(R.id.login_ok).performClick();
        Api.idle();
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A failed login must not store a session id.
        assertNull(AppContents.getUserInfo().getSessionId());
    }
}
