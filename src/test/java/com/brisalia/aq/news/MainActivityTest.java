/*
 * Robolectric tests of MainActivity against a TestServer. They also hold static helpers (SOURCES,
 * start, row, text) that ArticleTabbActivityTest and StartApp reuse. start waits on the progress
 * bar, row waits for a position to be laid out, and text reads a TextView in a row. The tests
 * cover the English source list, the font and the intent extras sent on a tap. They also cover the
 * toast for a status other than "ok" and for an HTTP error.
 */
package com.brisalia.aq.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two sources: row 0 is "harbour-times" and row 1 is "circuit-weekly", the one the tests tap.
     */
    static final String SOURCES = "{\"status\":\"ok\",\"sources\":["
            + "{\"id\":\"harbour-times\",\"name\":\"Harbour Times\",\"description\":\"News from the coast\",\"url\":\"http://a.example\"},"
            + "{\"id\":\"circuit-weekly\",\"name\":\"Circuit Weekly\",\"description\":\"Technology news\",\"url\":\"http://b.example\"}]}";

    @Rule
    public TestServer server = new TestServer();

    /** Starts MainActivity and waits until its progress bar is hidden. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progressbar);
        TestServer.waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        return activity;
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // Rows only exist after the adapter is set and a layout pass runs on the main looper.
        // Until then findViewByPosition returns null, so this keeps running the looper.
        TestServer.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEnglishSourcesInTheAppFontAndOpensTheTappedOne() throws Exception {
        server.body = SOURCES;
        MainActivity activity = start();

        // MainActivity asks only for English sources.
        assertEquals("/v1/sources?language=en", server.request);
        RecyclerView list = activity.findViewById(R.id.channel_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Circuit Weekly", text(row, R.id.article));
        assertEquals("Technology news", text(row, R.id.description));
        // The row title is expected to use the typeface loaded from "Aspira Bold.ttf" in assets.
        Typeface font = Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "Aspira Bold.ttf");
        assertEquals(font, ((TextView) row.findViewById(R.id.article)).getTypeface());

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleTabbActivity.class.getName(), started.getComponent().getClassName());
        // The tapped source's id travels under EXTRA_URL and its name under EXTRA_TITLE.
        assertEquals("circuit-weekly", started.getStringExtra("EXTRA_URL"));
        assertEquals("Circuit Weekly", started.getStringExtra("EXTRA_TITLE"));
    }

    @Test
    public void statusOtherThanOkIsShownAsToast() throws Exception {
        server.body = "{\"status\":\"error\",\"message\":\"apiKeyInvalid\"}";
        start();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorShowsRequestFailed() throws Exception {
        // A 500 with a non-JSON body ends in the "Request Failed" toast. This path differs from a
        // parsed status such as "error".
        server.status = 500;
        server.body = "oops";
        start();
        assertEquals("Request Failed", ShadowToast.getTextOfLatestToast());
    }
}
