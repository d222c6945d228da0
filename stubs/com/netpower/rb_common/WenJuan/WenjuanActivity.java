package com.netpower.rb_common.WenJuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for rb_common's WenjuanActivity: shows a survey page and reports when the page moves on after it. */
public class WenjuanActivity extends Activity {
    public interface WenjuanSuccessPresent {
        void onSuccessfulPresent(WenjuanActivity activity);
    }

    private static WenjuanSuccessPresent hook;

    private String surveyUrl;
    private boolean reported;

    public static void present(Context context, String url) {
        context.startActivity(new Intent(context, WenjuanActivity.class).putExtra("url", url));
    }

    public static void setOnSuccessPresent(WenjuanSuccessPresent present) {
        hook = present;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (surveyUrl == null) surveyUrl = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (surveyUrl != null && !url.equals(surveyUrl) && !reported && hook != null) {
                    reported = true;
                    hook.onSuccessfulPresent(WenjuanActivity.this);
                }
            }
        });
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
