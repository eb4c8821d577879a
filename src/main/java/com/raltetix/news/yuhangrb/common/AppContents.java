/*
 * Gives out two singleton accessors that hold no fields of their own. Every getter and setter goes
 * to the "AppContents" preferences file of the application instance and commits each write
 * immediately. store() depends on AheadNews2Application.getInstance, so these calls work only
 * after the application's onCreate has run.
 */
package com.raltetix.news.yuhangrb.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltetix.news.yuhangrb.AheadNews2Application;

/**
 * 应用的偏好设置和登录用户信息，保存在 SharedPreferences 中
 */
public class AppContents {
    private static final Preferences PREFERENCES = new Preferences();
    private static final UserInfo USER_INFO = new UserInfo();

    public static Preferences getPreferences() {
        return PREFERENCES;
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    private static SharedPreferences store() {
        return AheadNews2Application.getInstance().getSharedPreferences("AppContents", Context.MODE_PRIVATE);
    }

    public static class Preferences {
        public boolean isPullService() {
            // Defaults to true while the key has never been written.
            return store().getBoolean("PullService", true);
        }

        public void setmBaiduUid(String uid) {
            store().edit().putString("BaiduUid", uid).commit();
        }
    }

    public static class UserInfo {
        public String getSessionId() {
            return store().getString("SessionId", null);
        }

        public String getUserName() {
            return store().getString("UserName", null);
        }

        public void setSessionId(String sessionId) {
            store().edit().putString("SessionId", sessionId).commit();
        }

        public void setUserName(String userName) {
            store().edit().putString("UserName", userName).commit();
        }
    }
}
