/*
 * Base loader: download fetches a URL's bytes over HttpURLConnection and decode turns bytes into a
 * Bitmap. Each returns null on failure, and decode accepts null, so subclasses such as
 * CacheImageLoader can chain them.
 */
package com.raltetix.news.yuhangrb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载器：从网络读取图片
 */
public class ImageLoader {

    public interface OnLoadListener {
        void onLoad(Bitmap bitmap, View targetView);
    }

    /** Decodes image bytes; null for none. */
    protected Bitmap decode(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Reads the image bytes at url; null when they can't be had. */
    protected byte[] download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200, such as 404 or 304, gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtil.error("ImageLoader", url + ": " + e);
            return null;
        } finally {
            // Runs on success, on failure and on the early return alike, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
