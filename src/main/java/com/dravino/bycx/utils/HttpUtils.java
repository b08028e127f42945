/*
 * Every request becomes a GET: the base address, then the request's method as the path, then its
 * non-transient, non-null fields as URL-encoded query pairs taken from Gson's JSON tree. The
 * network call runs on a new thread. A main-looper Handler then closes the optional progress
 * dialog and calls onResult or onFailure. Only I/O errors, including HTTP error statuses, become
 * failures.
 */
package com.dravino.bycx.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravino.bycx.config.AppConfig;
import com.dravino.bycx.request.RequestBaseParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a request's method and fields to the backend on a background thread and answers on the
 * main thread.
 */
public class HttpUtils {

    public interface Callback {
        void onResult(String result);

        void onFailure(String error);
    }

    public static void get(Context context, RequestBaseParams request, String loadingText,
                           boolean showLoading, Callback callback) {
        // ProgressDialog needs an Activity, so other contexts get no dialog, and neither does
        // showLoading false.
        final ProgressDialog dialog = showLoading && context instanceof Activity
                ? ProgressDialog.show(context, null, loadingText) : null;
        // Filled in on the worker thread: method m with field site set to x gives BASE_URL +
        // m?site=x&.
        StringBuilder url = new StringBuilder(AppConfig.BASE_URL).append(request.getMethod()).append('?');
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = null;
            String error = null;
            try {
                // Gson skips the transient method and any null fields, so only set values go out.
                for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(request).getAsJsonObject().entrySet()) {
                    url.append(field.getKey()).append('=')
                            .append(URLEncoder.encode(field.getValue().getAsString(), "UTF-8")).append('&');
                }
                result = read(url.toString());
            } catch (IOException e) {
                error = e.toString();
            }
            // Copied into finals because the lambda below can capture only effectively final
            // locals.
            final String answer = result;
            final String failure = error;
            main.post(() -> {
                // Dismissed before the callback runs, and only if it is still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (failure == null) {
                    callback.onResult(answer);
                } else {
                    callback.onFailure(failure);
                }
            });
        }).start();
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 5 s to connect and 10 s to read before an IOException ends in onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        // getInputStream throws for HTTP statuses of 400 and above, so those also become failures.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
