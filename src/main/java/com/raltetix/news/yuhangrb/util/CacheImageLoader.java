/*
 * Loads an image through three tiers: a process-wide memory cache, a file in the app's cache
 * directory, then ImageLoader.download. A memory hit is answered at once; otherwise a background
 * task reads the file, or downloads the image and stores it, and on the main thread the decoded
 * bitmap is cached and handed to the listener.
 */
package com.raltetix.news.yuhangrb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;

import com.raltetix.news.yuhangrb.common.Settings;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * 带内存和磁盘缓存（应用的 cache 目录）的图片加载器。Made in field initialisers, so it touches nothing of the context until
 * an image is loaded.
 */
public class CacheImageLoader extends ImageLoader {
    /**
     * Bounded by bitmap bytes, not by entry count: 4 MiB holds about 26 ARGB_8888 bitmaps of 200
     * by 200 pixels (160,000 bytes each). The cache is static, so all loaders share it.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context mContext;

    public CacheImageLoader(Context context) {
        mContext = context;
    }

    /**
     * @param isWholeUrl true when url is a whole http address, false when it is a path on
     *                   Settings.LOADIMG_URL
     */
    public void loadImage(String url, final View targetView, boolean isWholeUrl, final OnLoadListener listener) {
        if (url == null || url.length() == 0) {
            return;
        }
        // With isWholeUrl false, "a/b.jpg" and "/a/b.jpg" both become LOADIMG_URL + "/a/b.jpg".
        // This full address keys both the memory cache and the file name.
        final String address = isWholeUrl ? url : Settings.LOADIMG_URL + (url.startsWith("/") ? "" : "/") + url;
        Bitmap cached = CACHE.get(address);
        if (cached != null) {
            listener.onLoad(cached, targetView);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                File file = new File(mContext.getCacheDir(), "images/" + Integer.toHexString(address.hashCode()));
                if (file.isFile()) {
                    return BitmapFactory.decodeFile(file.getPath());
                }
                byte[] bytes = download(address);
                // mkdirs returns false when the directory already exists, hence the isDirectory
                // check. A failed write is only logged, and the downloaded bytes are still
                // decoded.
                if (bytes != null && (file.getParentFile().mkdirs() || file.getParentFile().isDirectory())) {
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(bytes);
                        out.close();
                    } catch (IOException e) {
                        LogUtil.error("CacheImageLoader", file + ": " + e);
                    }
                }
                return decode(bytes);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap, from an empty or failed download or from undecodable data, is
                // neither cached nor reported, so the listener gets no call.
                if (bitmap != null) {
                    CACHE.put(address, bitmap);
                    listener.onLoad(bitmap, targetView);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
