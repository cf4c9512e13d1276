/*
 * Fetches one source's articles and shows them in a vertical list. onCreate sets the toolbar title
 * from EXTRA_TITLE and shows the progress bar. It then sends a GET through HTTPManager, with this
 * activity as listener and request code 0. The answer comes back through onSuccess or onError.
 * Both hide the progress bar on the UI thread. onSuccess then either installs an adapter for the
 * parsed articles or shows the status as a toast.
 */
package com.brisalia.aq.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brisalia.aq.news.adapter.MyAdapter;
import com.brisalia.aq.news.api.base.APIUtils;
import com.brisalia.aq.news.api.base.BaseResponseListner;
import com.brisalia.aq.news.api.base.HTTPManager;
import com.brisalia.aq.news.api.model.Article;
import com.brisalia.aq.news.api.model.ObjArticle;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Lists the articles of one news source. MainActivity starts it with EXTRA_URL (the source id) and
 * EXTRA_TITLE (the source name).
 */
public class ArticleTabbActivity extends AppCompatActivity implements BaseResponseListner {

    /**
     * Held in a field for the activity's lifetime; it is used only once, in onCreate.
     */
    HTTPManager manager;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));

        // Stays visible until a callback hides it, on success and on error alike; the tests wait
        // for exactly that change.
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.channel_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        manager = new HTTPManager(this);
        // The id is appended as given, so with newsApiUrl() at server + "/v1/" and EXTRA_URL
        // "circuit-weekly" the request path is "/v1/articles?source=circuit-weekly". Request code
        // 0 is passed back as reqCode but never read.
        manager.execute(0, APIUtils.newsApiUrl() + "articles?source="
                + getIntent().getStringExtra("EXTRA_URL"), this);
    }

    // Runs on an executor thread, so every view change goes through runOnUiThread.
    @Override
    public void onSuccess(int reqCode, String response) throws JSONException {
        Log.e(String.valueOf(getClass()), response);

        // Parsing happens before the status check, so a malformed body throws JSONException out of
        // this method and never reaches the UI code below.
        final ObjArticle objArticle = new ObjArticle(response);
        // Only the exact text "ok" counts as success; any other status, such as "error", goes to
        // the toast branch.
        if (objArticle.getStatus().equals("ok")) {
            // Taken out here so the Runnable captures a final list rather than the parser.
            final ArrayList<Article> articles = objArticle.getArticleList();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                    // A new adapter is set on each success, replacing any list shown before.
                    mRecyclerView.setAdapter(new MyAdapter(ArticleTabbActivity.this, articles));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                    // The toast shows the status value itself (for example "error"), not any
                    // message field in the response.
                    Toast.makeText(ArticleTabbActivity.this, objArticle.getStatus(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onError(final String errorStr, int error, int reqCode) {
        // errorStr is final so the Runnable can capture it and show it as the toast text.
        Log.e(String.valueOf(getClass()), errorStr);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                Toast.makeText(ArticleTabbActivity.this, errorStr, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
