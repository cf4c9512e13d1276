/*
 * At application start, swaps the "sans" font for a bundled typeface via TypefaceUtil, before any
 * activity is created.
 */
package com.brisalia.aq.news;

import android.app.Application;

import com.brisalia.aq.news.util.TypefaceUtil;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceUtil.overrideFont(getApplicationContext(), "sans", "Aspira Bold.ttf");

    }
}
