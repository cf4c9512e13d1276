/*
 * Robolectric tests of the path from MainActivity's source list into ArticleTabbActivity, and from
 * there to SourceActivity, against a TestServer. One server answers both screens in turn.
 * openSecondSource serves the source list, taps its second row and captures the intent. It then
 * swaps the body to the article response before building ArticleTabbActivity from that intent. The
 * tests then check the article row, the tap through to the page, and the toast for a status other
 * than "ok".
 */
package com.brisalia.aq.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brisalia.aq.news.api.model.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTabbActivityTest {
    /**
     * One article in the API's JSON shape. It is reused both as the served data and, through
     * Article, as the source of the expected time text.
     */
    static final String ARTICLE = "{\"author\":\"Ada Lin\",\"title\":\"A phone that folds twice\","
            + "\"description\":\"We tried it.\",\"url\":\"http://b.example/fold\",\"urlToImage\":\"http://b.example/fold.jpg\","
            + "\"publishedAt\":\"2017-02-27T08:00:00Z\"}";

    /**
     * Starts a fresh server for each test and points the news API setting at it, then stops it
     * afterwards.
     */
    @Rule
    public TestServer server = new TestServer();

    /** Taps the second source in MainActivity's list and starts the screen it asks for. */
    ArticleTabbActivity openSecondSource(String articlesResponse) throws Exception {
        server.body = MainActivityTest.SOURCES;
        MainActivity main = MainActivityTest.start();
        MainActivityTest.row(main.findViewById(R.id.channel_list), 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        // The server answers with whatever body is set when a request arrives. The swap must
        // therefore come after MainActivity's load has finished and before the new activity sends
        // its request.
        server.body = articlesResponse;
        ArticleTabbActivity activity = Robolectric.buildActivity(ArticleTabbActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progressbar);
        // Both callbacks hide the bar, so this waits for either outcome; the asserts then tell the
        // two apart.
        TestServer.waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        // "circuit-weekly" is the id of the second entry in SOURCES, which shows the tapped row's
        // id became the source parameter.
        assertEquals("/v1/articles?source=circuit-weekly", server.request);
        return activity;
    }

    @Test
    public void listsTheSourcesArticlesAndOpensTheTappedOne() throws Exception {
        ArticleTabbActivity activity = openSecondSource(
                "{\"status\":\"ok\",\"source\":\"circuit-weekly\",\"articles\":[" + ARTICLE + "]}");

        assertEquals("Circuit Weekly", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        View row = MainActivityTest.row((RecyclerView) activity.findViewById(R.id.channel_list), 0);
        assertEquals("A phone that folds twice", MainActivityTest.text(row, R.id.title));
        assertEquals("Ada Lin", MainActivityTest.text(row, R.id.author));
        // Compared with the model's output instead of a fixed string, because that text depends on
        // the default time zone.
        assertEquals(new Article(ARTICLE).getpublishedAt(), MainActivityTest.text(row, R.id.time));

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://b.example/fold", intent.getStringExtra(SourceActivity.EXTRA_URL));
        SourceActivity page = Robolectric.buildActivity(SourceActivity.class, intent).setup().get();
        // SourceActivity sets the WebView itself as its content view, so it is the first child of
        // the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://b.example/fold", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void statusOtherThanOkIsShownAsToast() throws Exception {
        openSecondSource("{\"status\":\"error\",\"message\":\"unknown source\"}");
        // The status "error" is shown, not the response's message "unknown source".
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }
}
