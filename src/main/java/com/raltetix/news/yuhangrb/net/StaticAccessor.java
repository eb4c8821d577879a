/*
 * Performs a blocking GET with 10-second connect and read timeouts and maps the XML body to the
 * requested type with XStream, so callers must run it off the main thread. A non-200 status and
 * any exception end on the same path. An exception is logged first. An optional toast is posted to
 * the main looper, because a worker thread cannot show it, and the method returns null.
 */
package com.raltetix.news.yuhangrb.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.util.LogUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取静态 XML 文件（GET），用 XStream 转成对象；失败时返回 null
 */
public class StaticAccessor {
    private final Context mContext;
    private boolean mToastError = true;

    public StaticAccessor(Context context) {
        mContext = context;
    }

    public void setToastError(boolean toastError) {
        mToastError = toastError;
    }

    public <T> T execute(String url, Object param, Class<T> type) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                XStream xstream = new XStream(new DomDriver("UTF-8"));
                // Only the requested class is registered and allowed. type.cast rejects any other
                // root object, which lands in the catch and yields null.
                xstream.processAnnotations(type);
                xstream.allowTypes(new Class[]{type});
                InputStream in = conn.getInputStream();
                T result = type.cast(xstream.fromXML(in));
                in.close();
                return result;
            }
        } catch (Exception e) {
            LogUtil.error("StaticAccessor", url + ": " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (mToastError) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return null;
    }
}
