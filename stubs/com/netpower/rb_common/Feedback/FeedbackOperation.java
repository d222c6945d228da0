package com.netpower.rb_common.Feedback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Stand-in for rb_common's FeedbackOperation: POSTs feedback to the server named by the feedback.url property. */
public class FeedbackOperation {
    public interface OnStatusListener {
        void onSendFailed(Exception e);

        void onSendSuccessful();
    }

    private String content;
    private String contact = "";
    private OnStatusListener listener;

    public FeedbackOperation putFeedbackContent(String content) {
        this.content = content;
        return this;
    }

    public void putContact(String contact) {
        this.contact = contact;
    }

    public void setListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void send() {
        final String text = content, who = contact;
        new Thread(() -> {
            Exception error = null;
            try {
                String url = System.getProperty("feedback.url", "http://127.0.0.1:8765/feedback");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(("content=" + URLEncoder.encode(text, "UTF-8")
                        + "&contact=" + URLEncoder.encode(who, "UTF-8")).getBytes("UTF-8"));
                out.close();
                int code = conn.getResponseCode();
                conn.disconnect();
                if (code / 100 != 2) throw new IOException("HTTP " + code);
            } catch (Exception e) {
                error = e;
            }
            final Exception result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) listener.onSendSuccessful();
                else listener.onSendFailed(result);
            });
        }).start();
    }
}
