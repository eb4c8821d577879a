/*
 * Splash screen that fetches version data off the main thread. It copies the entry with TypeId 2
 * into the application's appVersion, appUpdateInfo and appUrl, then opens TransactionMainTabAct
 * and finishes itself.
 */
package com.raltetix.news.yuhangrb.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.activity.TransactionMainTabAct;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.net.data.GetProVerResult;
import com.totyu.lib.communication.http.JSONAccessor;

/**
 * 启动页：读取版本信息后进入主界面
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        new GetVersionTask().execute();
    }

    private class GetVersionTask extends AsyncTask<Void, Void, GetProVerResult> {
        @Override
        protected GetProVerResult doInBackground(Void... params) {
            return new JSONAccessor(LoadingActivity.this, 1).execute(Settings.GET_PRO_VER_URL, null, GetProVerResult.class);
        }

        @Override
        protected void onPostExecute(GetProVerResult result) {
            AheadNews2Application app = (AheadNews2Application) getApplication();
            // A null result or missing list leaves those fields at their empty-string defaults,
            // and startup continues regardless.
            if (result != null && result.getVerList() != null) {
                for (GetProVerResult.Ver ver : result.getVerList()) {
                    // If several entries carry TypeId 2, the last one's values remain, because
                    // each match overwrites the previous one.
                    if (ver.getTypeId() == 2) {
                        app.appVersion = ver.getVer();
                        app.appUpdateInfo = ver.getInfo();
                        app.appUrl = ver.getUrl();
                    }
                }
            }
            startActivity(new Intent(LoadingActivity.this, TransactionMainTabAct.class));
            finish();
        }
    }
}
