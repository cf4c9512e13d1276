/*
 * Checks how the JSON model classes read their input. It covers text normalised by
 * BaseJsonObject.getString, Article's publishedAt read as UTC, the large logo in Source, empty
 * lists for missing arrays and the ids read by ObjAccountSummary.
 */
package com.brisalia.aq.news.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void getStringTreatsMissingEmptyAndNullTextAsEmpty() throws Exception {
        // "null" and "NULL" as text come back empty, the same as a missing key or an empty string.
        BaseJsonObject json = new BaseJsonObject("{\"a\":\"\",\"b\":\"null\",\"c\":\"NULL\",\"d\":\"text\"}");
        assertEquals("", json.getString("missing"));
        assertEquals("", json.getString("a"));
        assertEquals("", json.getString("b"));
        assertEquals("", json.getString("c"));
        assertEquals("text", json.getString("d"));
    }

    @Test
    public void publishedAtIsReadAsUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so reading the time as local would shift it. 1488363630000 ms
        // is 2017-03-01T10:20:30Z, and Date.toString prints it in the default zone as 15:50:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals(new Date(1488363630000L).toString(),
                    new Article("{\"publishedAt\":\"2017-03-01T10:20:30Z\"}").getpublishedAt());
        } finally {
            // Restored in finally so later tests keep the original zone even if the assert fails.
            TimeZone.setDefault(zone);
        }
        // A date that cannot be parsed gives the text "null", not an empty string.
        assertEquals("null", new Article("{\"publishedAt\":\"yesterday\"}").getpublishedAt());
    }

    @Test
    public void logoIsTheLargeEntry() throws Exception {
        assertEquals("http://a.example/l.png",
                new Source("{\"urlsToLogos\":{\"small\":\"s\",\"large\":\"http://a.example/l.png\"}}").geturlsToLogos());
        // Without urlsToLogos the logo is empty.
        assertEquals("", new Source("{}").geturlsToLogos());
    }

    @Test
    public void missingArraysGiveEmptyLists() throws Exception {
        assertTrue(new ObjSource("{\"status\":\"ok\"}").sources().isEmpty());
        assertTrue(new ObjArticle("{\"status\":\"ok\"}").getArticleList().isEmpty());
        // Entries come from outdtDataset.GnbRefreshAcct, as the next test shows.
        assertTrue(new ObjAccountSummary("{}").getGnbAccountTransactionDetail().isEmpty());
    }

    @Test
    public void accountSummaryReadsRegisteredAccountIds() throws Exception {
        ArrayList<ObjAccountSummaryGnbRefreshAcct> accounts = new ObjAccountSummary("{\"outdtDataset\":{\"GnbRefreshAcct\":["
                + "{\"registered_account_id\":\"R1\",\"account_id\":\"A1\"},{\"registered_account_id\":\"R2\"}]}}")
                .getGnbAccountTransactionDetail();
        assertEquals(2, accounts.size());
        // getaccount_id returns registered_account_id, so the first entry gives "R1", not "A1",
        // and the second gives "R2" with no account_id present.
        assertEquals("R1", accounts.get(0).getaccount_id());
        assertEquals("R2", accounts.get(1).getaccount_id());
    }
}
