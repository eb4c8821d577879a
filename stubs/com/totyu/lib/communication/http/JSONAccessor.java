/*
 * Stand-in for the outside library com.totyu.lib (served by no registry): the JSON accessor that the
 * app's screens call. Method 1 sends GET with the param's fields as the query string, method 2 POSTs
 * the param as a JSON body; the reply is read into the given type with Gson, null on any failure.
 */
package com.totyu.lib.communication.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class JSONAccessor {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private final int method;
    private final Gson gson = new Gson();

    public JSONAccessor(Context context, int method) {
        this.method = method;
    }

    public <T> T execute(String url, Object param, Class<T> type) {
        HttpURLConnection conn = null;
        try {
            String body = param == null ? "{}" : gson.toJson(param);
            if (method == METHOD_GET && param != null) {
                StringBuilder query = new StringBuilder();
                JsonObject fields = gson.toJsonTree(param).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
                    }
                }
                if (query.length() > 0) {
                    url += (url.contains("?") ? "&" : "?") + query;
                }
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (method == METHOD_POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
            in.close();
            return gson.fromJson(reply.toString("UTF-8"), type);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
