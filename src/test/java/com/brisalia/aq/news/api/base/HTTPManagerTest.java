/*
 * Tests HTTPManager and BaseExecuter against a TestServer. The listener turns each callback into a
 * line on a blocking queue, and result() waits up to ten seconds for the next one, so async
 * answers can be checked in order. The cases are a GET to a closed port, a form POST at several
 * statuses and the blocking GET's return or exception.
 */
package com.brisalia.aq.news.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brisalia.aq.news.TestServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HTTPManagerTest {
    @Rule
    public TestServer server = new TestServer();

    final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Lines read "success <reqCode> <response>" or "error <errorStr> <error> <reqCode>".
     */
    final BaseResponseListner listener = new BaseResponseListner() {
        @Override
        public void onSuccess(int reqCode, String response) {
            results.add("success " + reqCode + " " + response);
        }

        @Override
        public void onError(String errorStr, int error, int reqCode) {
            results.add("error " + errorStr + " " + error + " " + reqCode);
        }
    };
    HTTPManager manager;

    @Before
    public void setUp() {
        server.body = "done";
        manager = new HTTPManager(RuntimeEnvironment.getApplication());
    }

    String result() throws InterruptedException {
        // poll returns null on timeout; it becomes "no answer" so a failed assertion shows what
        // was missing.
        String result = results.poll(10, TimeUnit.SECONDS);
        return result == null ? "no answer" : result;
    }

    /**
     * A form request with code 7 and two fields; the "a b" value checks how spaces are encoded.
     */
    BaseRequest form(final String url) {
        return new BaseRequest() {
            public String getURL() {
                return url;
            }

            public FormBody.Builder getParameters() {
                return new FormBody.Builder().add("user", "ada").add("q", "a b");
            }

            public BaseResponseListner getResponceListner() {
                return listener;
            }

            public int getCode() {
                return 7;
            }
        };
    }

    @Test
    public void getToRefusedAddressReportsTheExceptionMessage() throws Exception {
        manager.execute(3, TestServer.refusedUrl(), listener);
        String result = result();
        // A failed GET reports the exception's message, which includes the host, with error -1 and
        // the caller's code 3.
        assertTrue(result, result.startsWith("error ") && result.endsWith(" -1 3") && result.contains("127.0.0.1"));
    }

    @Test
    public void formPostSendsFieldsAndReportsByStatus() throws Exception {
        // 201 counts as success, so any success status passes, not just 200.
        server.status = 201;
        manager.execute(form(server.url()));
        assertEquals("success 7 done", result());
        assertEquals("user=ada&q=a%20b", server.requestBody);
        assertTrue(server.userAgent, server.userAgent.startsWith("Android "));

        server.status = 500;
        manager.execute(form(server.url()));
        // A non-success status gives errorStr "Failed" and the status code as error.
        assertEquals("error Failed 500 7", result());

        manager.execute(form(TestServer.refusedUrl()));
        // A connection failure on a POST gives "Network Error" with code 0, unlike the GET path's
        // message and -1.
        assertEquals("error Network Error 0 7", result());
    }

    @Test
    public void blockingGetReturnsBodyOrThrowsWithStatus() throws Exception {
        // Uses the shared instance from getInstance rather than a new object.
        BaseExecuter executer = BaseExecuter.getInstance(RuntimeEnvironment.getApplication());
        server.status = 200;
        assertEquals("done", executer.execute(server.url()));

        server.status = 404;
        try {
            executer.execute(server.url());
            fail();
        } catch (RequestFailedException e) {
            assertEquals(404, e.resCode);
        }
        try {
            executer.execute(TestServer.refusedUrl());
            fail();
        } catch (RequestFailedException e) {
            // When the connection fails, no status exists, and the exception carries -560 instead.
            assertEquals(-560, e.resCode);
        }
    }
}
