/*
 * Checks a remote version list for an Android entry newer than the bundled version_name and, after
 * the user agrees in a dialog, downloads the APK with a progress notification and hands it to the
 * package installer. CheckUpdateTask runs first and writes the download address to mUrl, which
 * UpdateTask later reads, so a download only makes sense after a check has found an update. The
 * static mLoading flag is shared by both tasks and by every instance, so a new check is skipped
 * while a check or download is running. A downloaded file is only installed when its package name
 * and signature set match the installed app; otherwise it is deleted and a retry dialog appears.
 */
package com.raltetix.news.yuhangrb.task;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.MainActivity;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.net.ApiAccessor;
import com.raltetix.news.yuhangrb.net.ApkAccessor;
import com.raltetix.news.yuhangrb.net.data.GetProVerResult;
import com.raltetix.news.yuhangrb.util.LogUtil;
import com.raltetix.news.yuhangrb.util.VersionUtil;
import com.totyu.lib.communication.data.DownloadParameter;
import com.totyu.lib.communication.http.DownloadAccessor;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 更新在线Apk<br><br>
 *
 *
 */
public class UpdateApkProc {
    /**
     * Full class name is used as the LogUtil tag for errors caught in CheckUpdateTask.
     */
    private static final String TAG = UpdateApkProc.class.getName();

    // 应用实例
    private AheadNews2Application mApplication;

    // 正在加载
    private static boolean mLoading = false;
    /**
     * Written in CheckUpdateTask.onPostExecute just before the update dialog is built, and read by
     * UpdateTask.doInBackground, including on retries from the failure dialog.
     */
    private String mUrl;

    /**
     * 构造函数
     *
     * @param application 应用实例
     */
    public UpdateApkProc(AheadNews2Application application) {
        this.mApplication = application;
    }

    /**
     * 执行更新Apk
     */
    public void execute() {
        // mLoading becomes true inside doInBackground of either task and false in their
        // onPostExecute, so calls made while a check or download is in progress return without
        // doing anything.
        if(mLoading) {
            return;
        }
        new CheckUpdateTask().execute();
    }

    /**
     * 校验下载的Apk与当前应用的包名和签名一致
     */
    private boolean isSignedLikeInstalled(File apk) {
        PackageManager pm = mApplication.getPackageManager();
        // getPackageArchiveInfo reads the APK file without installing it; GET_SIGNATURES asks for
        // its signing certificates.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Fails when the file cannot be parsed, carries no signatures, or declares a package name
        // other than this app's.
        if(archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mApplication.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mApplication.getPackageName(), PackageManager.GET_SIGNATURES);
            if(installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order does not matter: installed {A} against archive {A, B} is
            // false, while {A, B} against {B, A} is true.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch(PackageManager.NameNotFoundException e) {
            // The app's own package not being found is treated as a mismatch rather than thrown.
            return false;
        }
    }

    /**
     * 检查Apk版本更新
     *
     */
    private class CheckUpdateTask extends AsyncTask<Void, Void, GetProVerResult> {

        @Override
        protected GetProVerResult doInBackground(Void... params) {
            mLoading = true;
            ApiAccessor accessor = new ApiAccessor(mApplication);
            // A null result is treated in onPostExecute as a failed check and ends quietly.
            return accessor.execute("http://webapi.api.news.example/api/Newspaper/Get/1218?JSON=TRUE", null, GetProVerResult.class);
        }

        @Override
        protected void onPostExecute(final GetProVerResult result) {
            try {
                // Cleared before anything else, so a null result or an exception below still
                // allows the next check.
                mLoading = false;
                if(result == null) {
                    // 取得版本失败
                    return;
                }

                // Only entries with type id 2 are considered; if several are newer, one dialog
                // opens per entry and mUrl keeps the last one's address.
                for(final GetProVerResult.Ver ver : result.getVerList()) {
                    if(ver.getTypeId() == 2) {
                        // Android版本
                        String currentVer = mApplication.getResources().getString(R.string.version_name);
                        // Compared part by part against the bundled version_name, numbers as
                        // numbers. For example, "1.9" against "1.10" is below zero and shows the
                        // dialog.
                        if(VersionUtil.compare(currentVer, ver.getVer()) < 0) {
                            // 需要更新
                            mUrl = ver.getUrl();
                            // The dialog is attached to the application's current activity; in the
                            // message, literal backslash-r sequences are dropped and literal
                            // backslash-n sequences become real line breaks.
                            new AlertDialog.Builder(mApplication.getCurrentActivity())
                            .setTitle(R.string.app_name)
                            .setMessage(ver.getInfo().replace("\\r", "").replace("\\n", "\n"))
                            .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The new UpdateTask downloads from mUrl as set just above.
                                    new UpdateTask(mApplication).execute();
                                    dialog.dismiss();
                                }

                            })
                            .setNegativeButton(R.string.update_wait, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            })
                            .show();
                        }
                    }
                }

            } catch(Exception e) {
                // Any exception, such as a missing version list or info text, is only logged and
                // no dialog is shown.
                LogUtil.error(TAG, String.valueOf(e));
            }
        }

    }

    /**
     * Downloads the APK in the background, shows progress in notification 1, and returns the
     * verified file or null on any failure.
     */
    private class UpdateTask extends AsyncTask<Void, Integer, File> {
        // 通知栏管理器
        NotificationManager mNotificationManager = (NotificationManager) mApplication
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // 通知栏
        private Notification mNotification;

        private ApkAccessor mApkAccessor;

        public UpdateTask(AheadNews2Application application) {
        }

        @Override
        protected void onPreExecute() {

            mLoading = true;

            // 创建通知栏
            mNotification = new Notification(R.drawable.ic_launcher,
                    mApplication.getString(R.string.update_title, 0),
                    System.currentTimeMillis());
            // FLAG_NO_CLEAR keeps the user from dismissing the notification while downloading;
            // onPostExecute cancels it.
            mNotification.flags = Notification.FLAG_NO_CLEAR;
            // Custom layout with a text line and a progress bar that starts at 0 of 100.
            mNotification.contentView = new RemoteViews(mApplication.getPackageName(), R.layout.notification_layout);
            mNotification.contentView.setTextViewText(R.id.notify_text, mApplication.getString(R.string.update_content, 0));
            mNotification.contentView.setProgressBar(R.id.notify_pb, 100, 0, false);

            Intent notificationIntent = new Intent(mApplication, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the notification opens MainActivity; FLAG_ACTIVITY_NEW_TASK is needed
            // because it is started from the application context.
            mNotification.contentIntent = PendingIntent.getActivity(mApplication, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Id 1 is reused by onProgressUpdate to refresh and by onPostExecute to cancel the
            // same notification.
            mNotificationManager.notify(1, mNotification);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is a percentage from 0 to 100, used for both the text and the bar.
            mNotification.contentView.setTextViewText(R.id.notify_text, mApplication.getString(R.string.update_content, values[0]));
            mNotification.contentView.setProgressBar(R.id.notify_pb, 100, values[0], false);
            mNotificationManager.notify(1, mNotification);
        }

        @Override
        protected void onPostExecute(File result) {
        	mLoading = false;
            // 取消通知栏
            mNotificationManager.cancel(1);

            if(result != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type routes the file to the system installer.
                intent.setDataAndType(Uri.fromFile(result),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplication.startActivity(intent);
                mApplication.finish();
            } else {
                // On null the user may retry, which starts a fresh UpdateTask against the same
                // mUrl.
                new AlertDialog.Builder(mApplication.getCurrentActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.update_failed_msg)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UpdateTask(mApplication).execute();
                    }

                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })
                .show();
            }
        }

        @Override
        protected File doInBackground(Void... params) {
            // 下载参数
            DownloadParameter downloadParameter = new DownloadParameter();
            // Download goes to the temp path first; the success check below reads the final
            // update.apk path.
            downloadParameter.setTempFilePath(Settings.APK_SAVE + File.separator + "update.apk.tmp");
            downloadParameter.setSaveFilePath(Settings.APK_SAVE + File.separator + "update.apk");

            mApkAccessor = new ApkAccessor(mApplication);
            mApkAccessor.setOnProgressListener(new DownloadAccessor.OnProgressListener() {

                @Override
                public void onProgress(long readBytes, long fileSize) {
                    // 报告进度
                    publishProgress((int) (100 * readBytes / fileSize));
                }

            }, 2000);

            // Tri-state result: null and false are both failures, only true continues.
            Boolean isSuccess = mApkAccessor.execute(mUrl, downloadParameter);

            // 100 is published whenever a result came back, even false, just before returning.
            if(isSuccess != null) {
                publishProgress(100);
            }

            if(isSuccess == null || !isSuccess.booleanValue()) {
                return null;
            }

            File apk = new File(Settings.APK_SAVE, "update.apk");
            // A file that fails the package and signature check is deleted and reported as a
            // failure, so the retry dialog appears.
            if(!isSignedLikeInstalled(apk)) {
                apk.delete();
                return null;
            }
            return apk;
        }

    }
}
