/*
 * Runs HTTP calls through one OkHttp client with 90-second connect, read and write timeouts,
 * shared through a lazily created static instance. Asynchronous calls go to a fixed pool of ten
 * threads. A BaseRequest is sent as a form POST, and a bare URL as a GET. The outcome reaches a
 * BaseResponseListner on the worker thread. The synchronous GETs run on the caller's thread and
 * either return the body or throw RequestFailedException. Error callbacks carry a short text, a
 * status code and the caller's request code.
 */
package com.brisalia.aq.news.api.base;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class BaseExecuter {

    ThreadPoolExecutor executer;
    private Context context;

    /**
     * Set by the first getInstance call; later calls ignore their context argument.
     */
    static BaseExecuter instance;

    private OkHttpClient client = null;

    BaseExecuter(Context contect) {
        this.context = contect;
        // Ten worker threads; further tasks wait in the pool's unbounded queue.
        executer = (ThreadPoolExecutor) Executors.newFixedThreadPool(10);
        client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
    }

    public static BaseExecuter getInstance(Context context) {
        if (instance == null) {
            instance = new BaseExecuter(context);
        }
        return instance;
    }

    public String execute(final BaseRequest apirequest) {
        executer.execute(new Runnable() {
            @Override
            public void run() {
                // Gives a User-Agent such as "Android <model> <brand> (9) API-28" for a device on
                // release 9, SDK 28.
                String model = android.os.Build.MODEL + " " + Build.BRAND
                        + " (" + android.os.Build.VERSION.RELEASE + ") API-" + android.os.Build.VERSION.SDK_INT;
                FormBody.Builder formBuilder = apirequest.getParameters();
                RequestBody formBody = formBuilder.build();

                Request request = new Request.Builder()
                        .url(apirequest.getURL())
                        .header("User-Agent", "Android " + model)
                        .post(formBody)
                        .build();
                String str;
                int responsecode = 0;
                try {
                    // Blocks this worker thread until a response arrives or a 90-second timeout
                    // fires.
                    Response response = client.newCall(request).execute();
                    responsecode = response.code();
                    // Any 2xx status counts as success here, while the GET paths below accept only
                    // 200.
                    if (response.isSuccessful()) {
                        str = response.body().string().trim();
                        // The listener runs on the worker thread, so it must post any UI work to
                        // the main thread.
                        apirequest.getResponceListner().onSuccess(apirequest.getCode(), str);
                    }
                    else{
                        response.close();
                        apirequest.getResponceListner().onError("Failed",responsecode,
                                apirequest.getCode());
                    }
                }catch (SocketTimeoutException e) {
                    // No response was received, so responsecode is still 0 in this and the next
                    // two error callbacks.
                    apirequest.getResponceListner().onError("Retry",responsecode,
                            apirequest.getCode());
                } catch (SSLHandshakeException | SSLProtocolException e) {
                    apirequest.getResponceListner().onError("Network Error",responsecode,
                            apirequest.getCode());
                } catch (IOException e) {
                    apirequest.getResponceListner().onError("Network Error",responsecode,
                            apirequest.getCode());
                } catch (JSONException e) {
                    // Only the listener's onSuccess can throw JSONException, so a parse failure
                    // there is reported as "Failed".
                    apirequest.getResponceListner().onError("Failed",responsecode,
                            apirequest.getCode());
                }

            }
        });
        // Always null; results reach the caller only through the listener.
        return null;
    }

    /**
     * Synchronous GET on the calling thread; Android rejects network calls made on the main
     * thread.
     */
    public String execute(String urlRequest) throws RequestFailedException {

        Request request = new Request.Builder()
                .url(urlRequest)
                .build();
        try {
            Response response = client.newCall(request).execute();
            int responsecode = response.code();
            // Only status 200 returns the body; any other status, including other 2xx codes,
            // throws with that status.
            if (response.code() == 200) {
                return response.body().string();
            } else {
                response.close();
                throw new RequestFailedException(null, responsecode);
            }
        } catch (IOException e) {
           // Transport failures carry the cause and the fixed code -560 in place of an HTTP
           // status.
           throw new RequestFailedException(e, -560);
        }
    }
    /**
     * Same GET and error handling as the one-argument version.
     */
    public String execute(String urlRequest,BaseRequest req) throws RequestFailedException {
        Request request = new Request.Builder()
                .url(urlRequest)
                .build();
        try {
            Response response = client.newCall(request).execute();
            int responsecode = response.code();
            if (response.code() == 200) {
                return response.body().string();
            } else {
                response.close();
                throw new RequestFailedException(null, responsecode);
            }
        } catch (IOException e) {
            throw new RequestFailedException(e, -560);
        }
    }


    /**
     * Asynchronous GET used by HTTPManager; reqcode is passed back unchanged, so one listener can
     * tell its requests apart.
     */
    public void execute(final int reqcode,final String urlRequest, final BaseResponseListner listner){
        executer.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(urlRequest)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    int responsecode = response.code();
                    if (response.code() == 200){
                        String res = response.body().string().trim();

                        listner.onSuccess(reqcode,res);
                    }else{
                        response.close();
                        listner.onError("Request Failed",responsecode,reqcode);
                    }
                } catch (IOException e) {
                    // Transport failures report the exception message with code -1.
                    listner.onError(e.getMessage(),-1,reqcode);
                }catch (JSONException e) {
                    // A JSONException thrown by the listener's onSuccess comes back through
                    // onError with code 200, because the HTTP call itself succeeded.
                    listner.onError(e.getMessage(),200,reqcode);
                }
            }
        });
    }
}
