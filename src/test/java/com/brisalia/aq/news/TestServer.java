/*
 * Test JUnit rule that runs a local HTTP server. before() binds a free port, installs one handler
 * for every path and sets newsapi.url to the server address plus "/v1/". after() stops the server
 * and clears that property. The handler runs on the server's own thread and the tests read the
 * results on theirs, so every field it shares is volatile. waitUntil drives the main looper so
 * callbacks posted with runOnUiThread actually run.
 */
package com.brisalia.aq.news;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Test helper, a JUnit rule: an HTTP server on 127.0.0.1 that answers every request with the
 * status and body last set and keeps what it was sent. The news API setting points at it while it
 * runs. It also does the host's part for Fresco, which can't load native libraries here.
 */
public class TestServer extends ExternalResource {
    HttpServer server;
    /**
     * Read on each request, so a test can change the status or body between requests and each
     * answer uses the values set at that moment.
     */
    public volatile int status = 200;
    public volatile String body = "";
    public volatile String request;
    public volatile String requestBody;
    public volatile String userAgent;

    @Override
    protected void before() throws IOException {
        SoLoader.setInTestMode();
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so any request the app makes lands in this handler.
        server.createContext("/", exchange -> {
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // Recorded before the reply is sent, so once a callback has fired these fields hold
            // that request.
            requestBody = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            request = exchange.getRequestURI().toString();
            byte[] bytes = body.getBytes(UTF_8);
            // A length of -1 tells HttpServer to send no body, so an empty body is sent as no
            // content rather than as a chunked reply.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The trailing "/v1/" is why recorded requests read like "/v1/sources?language=en".
        System.setProperty("newsapi.url", url() + "/v1/");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("newsapi.url");
    }

    /** An address on 127.0.0.1 where nothing listens. */
    public static String refusedUrl() throws IOException {
        // The socket is closed on return, which leaves that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. Each round sleeps for the network thread,
        // then runs 20 ms of main-looper time so posted callbacks execute.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
