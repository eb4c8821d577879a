/*
 * Collects credentials from two text fields and runs the request in an AsyncTask, so the network
 * call stays off the main thread and the reply is handled back on it. Each tap of the button
 * starts a separate task. Success stores the session through AppContents, whose setters commit
 * straight to shared preferences. Failure keeps the screen open.
 */
package com.raltetix.news.yuhangrb.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.AppContents;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.newparam.UserInParam;
import com.raltetix.news.yuhangrb.result.UserInResult;
import com.totyu.lib.communication.http.JSONAccessor;

/**
 * 登录：用户名和密码提交到 Settings.LOGIN_URL，成功后保存会话和用户名并以 RESULT_OK 返回
 */
public class LoginActivity extends BaseActivity {
    private EditText login_name;
    private EditText login_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        login_name = (EditText) findViewById(R.id.login_name);
        login_password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginTask().execute(login_name.getText().toString(), login_password.getText().toString());
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, UserInResult> {
        /**
         * Taken from the task's own input, so the saved name is the one actually submitted even if
         * the field is edited before the reply arrives.
         */
        private String userName;

        @Override
        protected UserInResult doInBackground(String... params) {
            userName = params[0];
            UserInParam param = new UserInParam();
            param.setUserName(params[0]);
            param.setPassword(params[1]);
            JSONAccessor accessor = new JSONAccessor(LoginActivity.this, 2);
            return accessor.execute(Settings.LOGIN_URL, param, UserInResult.class);
        }

        @Override
        protected void onPostExecute(UserInResult result) {
            super.onPostExecute(result);
            // Success needs a non-null result whose code is 0; a null result goes to the failure
            // branch.
            if (result != null && result.getCode() == 0) {
                AppContents.getUserInfo().setSessionId(result.getData().getSessionId());
                AppContents.getUserInfo().setUserName(userName);
                setResult(RESULT_OK);
                finish();
            } else {
                // Shows the server's message when present; otherwise the localized login_failed
                // text is shown, which also covers a null result.
                String why = result != null && result.getMessage() != null ? result.getMessage()
                        : getString(R.string.login_failed);
                Toast.makeText(LoginActivity.this, why, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
