/*
 * Shows one web page: a WebView built in code, with no layout file, fills the screen and loads the
 * url passed in the intent.
 */
package com.brisalia.aq.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows an article's page. adapter.MyAdapter puts the article's web url under EXTRA_URL.
 */
public class SourceActivity extends AppCompatActivity {

    /**
     * The same key is read here and set by the sender, so renaming it changes both ends.
     */
    public static final String EXTRA_URL = "EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
