/*
 * Wraps one OkHttpClient per instance to send GET and JSON POST requests asynchronously, timing
 * each one as a Dynatrace action and handing the result to an AsyncHttpResponse delegate on the
 * Android main thread. Callers go through get or post, whose isSignRsp flag picks a secure or an
 * unsecure variant; the secure POST adds a hashed "basic" header and, when signing, a "clientID"
 * header built from StaticData.currentUser. Each response that reaches onResponse first triggers
 * checkDialog, which clears any timeout or no-internet dialog stored in StaticData. Network
 * failures go through callErrorHandler, which shows those dialogs, and the timeout dialog can lead
 * to a forced logout. TLS setup uses static state: a platform trust manager and SSL context built
 * once at class load, plus a static flag read whenever a client is built.
 */
package com.lib.ocbcnispcore.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dynatrace.android.agent.DTXAction;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.WebRequestTiming;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.lib.ocbcnispmodule.component.loading.Loading;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class AsyncHttpCall
{
    /**
     * Static, so a value written by the two-flag constructor stays in force for clients built
     * afterwards by any constructor; enableTls12OnPreLollipop reads it while each client is built.
     */
    private static boolean isSpecialCaterByPassSSL;
    /**
     * When true, POST requests carry the extra "s-code" header and successful bodies are passed
     * through SecurityTamper.getOkkHttpResponse with the response headers before reaching the
     * delegate.
     */
    private boolean advanceTemper = false;
    /**
     * Built once per instance in the constructor and reused by every call, so all requests of one
     * instance share its timeouts and TLS settings.
     */
    private OkHttpClient okHttpClient = null;
    /**
     * Content type given to every request body this class creates, JSON encoded as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Default client: 150-second connect, write and read timeouts, redirects followed, retries on
     * connection failure and no cache, with the pre-Lollipop TLS adjustments applied last.
     */
    public AsyncHttpCall()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(150L, TimeUnit.SECONDS)
                .writeTimeout(150L, TimeUnit.SECONDS)
                .readTimeout(150L, TimeUnit.SECONDS);

        // Replaces OkHttp's default spec list; neither of these specs allows cleartext, so plain
        // http URLs are refused by this client.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.RESTRICTED_TLS));

        okHttpClient = enableTls12OnPreLollipop(builder).build();
    }

    /**
     * Same settings as the default client but with all three timeouts set to _timeout seconds;
     * when isNISP is true the spec list is left at OkHttp's default, which also permits cleartext
     * connections.
     */
    public AsyncHttpCall(long _timeout, boolean isNISP)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(_timeout, TimeUnit.SECONDS)
                .writeTimeout(_timeout, TimeUnit.SECONDS)
                .readTimeout(_timeout, TimeUnit.SECONDS);

        if (!isNISP)
        {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.RESTRICTED_TLS));
        }

        okHttpClient = enableTls12OnPreLollipop(builder).build();
    }

    /**
     * The static flag is written before the builder reaches enableTls12OnPreLollipop, because that
     * method reads it to decide whether to call byPassSSL; moving the assignment after the build
     * would leave this client built with the previous value.
     */
    public AsyncHttpCall(boolean isSpecialCaterByPassSSL, boolean IsNISP)
    {
        AsyncHttpCall.isSpecialCaterByPassSSL = isSpecialCaterByPassSSL;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(150L, TimeUnit.SECONDS)
                .writeTimeout(150L, TimeUnit.SECONDS)
                .readTimeout(150L, TimeUnit.SECONDS);

        if (!IsNISP)
        {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.RESTRICTED_TLS));
        }

        okHttpClient = enableTls12OnPreLollipop(builder).build();
    }

    /**
     * Dispatches on isSignRsp: true goes to secureGet, false to unSecureGet. Both return at once,
     * and the delegate is called later on the main thread.
     */
    public void get(Context context, String url, String rq, boolean isSignRsp, boolean isSignRq, final AsyncHttpResponse delegate)
    {
        if (isSignRsp)
        {
            secureGet(context, url, rq, isSignRq, delegate);
        }
        else
        {
            unSecureGet(context, url, rq, delegate);
        }
    }

    /**
     * Dispatches on isSignRsp: true goes to securePost, where isSignRq decides whether the hash
     * also covers the session id, and false goes to unSecurePost, which sends rq as a plain JSON
     * body with only the tracing header.
     */
    public void post(Context context, String url, String rq, boolean isSignRsp, boolean isSignRq, final AsyncHttpResponse delegate)
    {
        if (isSignRsp)
        {
            securePost(context, url, rq, isSignRq, delegate);
        }
        else
        {
            unSecurePost(context, url, rq, delegate);
        }
    }

    /**
     * Opens a Dynatrace action named after the URL, sends its request tag as a header so the
     * server-side trace can be matched to this action, starts the timing and enqueues the call.
     * Results arrive on an OkHttp worker thread and are reposted to the main looper.
     */
    private void secureGet(final Context context, final String url, final String rq, boolean isSignRq, final AsyncHttpResponse delegate)
    {
        final DTXAction webAction = Dynatrace.enterAction(url);
        final String requestTag = webAction.getRequestTag();
        final WebRequestTiming timing = Dynatrace.getWebRequestTiming(requestTag);
        String requestTagHeaderName = Dynatrace.getRequestTagHeader();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader(requestTagHeaderName, requestTag)
                .build();

        // Timing starts just before enqueue, so the measured span covers queueing as well as
        // network time.
        timing.startWebRequestTiming();

        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e)
            {
                callErrorHandler(e, context, delegate, timing, url, webAction);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException
            {
                // This callback runs off the main thread, so checkDialog reposts itself to the
                // main looper before dismissing any stored dialog.
                checkDialog();

                if (response.isSuccessful())
                {
                    // string() reads the whole body into memory on this worker thread and consumes
                    // it, so the body can be read only once; the Runnables below capture the
                    // resulting String instead.
                    final String responseString = response.body().string();

                    timing.stopWebRequestTiming(url, response.code(), response.message());

                    // The branch is chosen on the worker thread, but either way the delegate
                    // receives its answer through a main-looper Handler, so UI code in the
                    // delegate can touch views.
                    if (advanceTemper)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                final String returnResponse = SecurityTamper.getOkkHttpResponse(responseString, response.headers());

                                delegate.response(true, returnResponse);
                            }
                        });
                    }
                    else
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                delegate.response(true, responseString);

                            }
                        });
                    }
                    // The action is left right after posting, so it may close before the delegate
                    // has run.
                    webAction.leaveAction();
                }
                else
                {
                    // Non-2xx status: the body is closed unread, the timing records -1 in place of
                    // the real code, and the delegate gets false with the fixed text "ERROR".
                    response.close();
                    timing.stopWebRequestTiming(url, -1, response.message());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            delegate.response(false, "ERROR");
                        }
                    });
                    webAction.leaveAction();
                }
            }
        });
    }

    /**
     * Sends a tagged GET built the same way as in secureGet and handles its response with the same
     * steps: dialog cleanup, timing stop, optional SecurityTamper processing and a main-thread
     * delegate call.
     */
    private void unSecureGet(final Context context, final String url, final String rq, final AsyncHttpResponse delegate)
    {
        final DTXAction webAction = Dynatrace.enterAction(url);
        final String requestTag = webAction.getRequestTag();
        final WebRequestTiming timing = Dynatrace.getWebRequestTiming(requestTag);
        String requestTagHeaderName = Dynatrace.getRequestTagHeader();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader(requestTagHeaderName, requestTag)
                .build();

        timing.startWebRequestTiming();

        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e)
            {
                callErrorHandler(e, context, delegate, timing, url, webAction);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response)throws IOException
            {
                checkDialog();

                if (response.isSuccessful())
                {
                    final String responseString = response.body().string();

                    timing.stopWebRequestTiming(url, response.code(), response.message());

                    if (advanceTemper)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                final String returnResponse = SecurityTamper.getOkkHttpResponse(responseString, response.headers());

                                delegate.response(true, returnResponse);
                            }
                        });
                    }
                    else
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                delegate.response(true, responseString);

                            }
                        });
                    }
                    webAction.leaveAction();
                }
                else
                {
                    // As in secureGet, an unsuccessful status is reported to timing as -1 and to
                    // the delegate as (false, "ERROR").
                    response.close();
                    timing.stopWebRequestTiming(url, -1, response.message());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            delegate.response(false, "ERROR");
                        }
                    });
                    webAction.leaveAction();
                }
            }
        });
    }

    /**
     * Builds a JSON POST whose headers depend on advanceTemper and isSignRq, then enqueues it with
     * the same failure handling as the GET paths.
     */
    private void securePost(final Context context, final String url, final String rq, boolean isSignRq, final AsyncHttpResponse delegate)
    {
        final DTXAction webAction = Dynatrace.enterAction(url);
        final String requestTag = webAction.getRequestTag();
        final WebRequestTiming timing = Dynatrace.getWebRequestTiming(requestTag);
        String requestTagHeaderName = Dynatrace.getRequestTagHeader();

        Request request;

        // advanceTemper picks the builder that also adds the "s-code" header; both builders
        // compute the "basic" hash from the same input.
        if (advanceTemper)
        {
            request = setSecureHeaderRequestWithTamper(isSignRq, url, rq, requestTagHeaderName, requestTag);
        }
        else
        {
            request = setSecureHeaderRequest(isSignRq, url, rq, requestTagHeaderName, requestTag);
        }

        timing.startWebRequestTiming();

        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e)
            {
                callErrorHandler(e, context, delegate, timing, url, webAction);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException
            {
                checkDialog();

                if (response.isSuccessful())
                {
                    final String responseString = response.body().string();

                    // With advanceTemper set, the body goes through
                    // SecurityTamper.getOkkHttpResponse together with the response headers before
                    // the delegate sees it.
                    if (advanceTemper)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                final String returnResponse = SecurityTamper.getOkkHttpResponse(responseString, response.headers());

                                delegate.response(true, returnResponse);
                            }
                        });
                    }
                    else
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                // The body is parsed into BaseModel only to read its error code
                                // for the timing record; the delegate still receives the raw
                                // string.
                                BaseModel baseModel = new ObjectParser<>(BaseModel.class).parsetToObject(responseString);

                                // Timing is stopped here, inside the posted Runnable, so the
                                // recorded status can depend on the server's error code. Example:
                                // a 200 reply whose errorCode is "03" is recorded with status -1,
                                // while a reply with any other non-empty code or with no code is
                                // recorded with its HTTP status, such as 200.
                                if (!TextUtils.isEmpty(baseModel.getErrorCode()))
                                {
                                    if (baseModel.getErrorCode().equalsIgnoreCase("03"))
                                    {
                                        // stopWebRequestTiming declares MalformedURLException,
                                        // which Runnable.run cannot throw, so each call inside the
                                        // Runnable catches it and prints the stack trace.
                                        try
                                        {
                                            timing.stopWebRequestTiming(url, -1, response.message());
                                        }
                                        catch (MalformedURLException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        try
                                        {
                                            timing.stopWebRequestTiming(url, response.code(), response.message());
                                        }
                                        catch (MalformedURLException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                else
                                {
                                    try
                                    {
                                        timing.stopWebRequestTiming(url, response.code(), response.message());
                                    }
                                    catch (MalformedURLException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                delegate.response(true, responseString);
                            }
                        });
                    }

                    webAction.leaveAction();
                }
                else
                {
                    // HTTP failure is handled as on the GET paths: status -1 for timing and
                    // (false, "ERROR") for the delegate.
                    response.close();
                    timing.stopWebRequestTiming(url, -1, response.message());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            delegate.response(false, "ERROR");
                        }
                    });

                    webAction.leaveAction();
                }
            }
        });
    }

    /**
     * Posts rq as a JSON body with only the Dynatrace tag header, without a hash or client id.
     * Response handling matches unSecureGet, including stopping the timing on the worker thread
     * with the real status code.
     */
    private void unSecurePost(final Context context, final String url, final String rq, final AsyncHttpResponse delegate)
    {
        final DTXAction webAction = Dynatrace.enterAction(url);
        final String requestTag = webAction.getRequestTag();
        final WebRequestTiming timing = Dynatrace.getWebRequestTiming(requestTag);

        final RequestBody body = RequestBody.create(JSON, rq);
        String requestTagHeaderName = Dynatrace.getRequestTagHeader();

        final Request request = new Request.Builder()
                .url(url)
                .addHeader(requestTagHeaderName, requestTag)
                .post(body)
                .build();

        timing.startWebRequestTiming();

        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e)
            {
                callErrorHandler(e, context, delegate, timing, url, webAction);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException
            {
                checkDialog();

                if (response.isSuccessful())
                {
                    final String responseString = response.body().string();

                    timing.stopWebRequestTiming(url, response.code(), response.message());

                    if (advanceTemper)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                String returnResponse = SecurityTamper.getOkkHttpResponse(responseString, response.headers());

                                delegate.response(true, returnResponse);
                            }
                        });
                    }
                    else
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run()
                            {
                                delegate.response(true, responseString);
                            }
                        });
                    }
                    webAction.leaveAction();
                }
                else
                {
                    response.close();
                    timing.stopWebRequestTiming(url, -1, response.message());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run()
                        {
                            delegate.response(false, "ERROR");
                        }
                    });

                    webAction.leaveAction();
                }
            }
        });
    }

    /**
     * Builds the POST used when advanceTemper is false. With isSignRq, the "basic" header is
     * SecurityTamper.getBasicSHA256 of rq followed by the session id, and "clientID" carries the
     * user code; without it, the hash covers rq alone and no clientID header is added.
     */
    private Request setSecureHeaderRequest(boolean isSignRq, String url, String rq, String requestTagHeaderName, String requestTag)
    {
        final RequestBody body = RequestBody.create(JSON, rq);

        Request request;

        if (isSignRq)
        {
            User currentUser = StaticData.currentUser;
            String basic = "";
            String clientID = "";

            // With no logged-in user, both header values keep their initial values and the request
            // is still built and sent. Example: rq "{\"a\":1}" with session id "s1" hashes the
            // text "{\"a\":1}s1".
            if (currentUser != null)
            {
                if (StaticData.currentUser.getUserCode() != null)
                    clientID = StaticData.currentUser.getUserCode();

                basic = SecurityTamper.getBasicSHA256(rq + StaticData.currentUser.getSessionId());
            }

            request = new Request.Builder()
                    .addHeader("clientID", clientID)
                    .addHeader("basic", basic)
                    .addHeader(requestTagHeaderName, requestTag)
                    .url(url)
                    .post(body)
                    .build();
        }
        else
        {
            String basic = SecurityTamper.getBasicSHA256(rq);

            request = new Request.Builder()
                    .addHeader("basic", basic)
                    .addHeader(requestTagHeaderName, requestTag)
                    .url(url)
                    .post(body)
                    .build();
        }

        return request;
    }

    /**
     * Variant used when advanceTemper is true. It sends the same "basic" and "clientID" headers as
     * setSecureHeaderRequest, with the hash input built the same way, plus a fixed "s-code" header
     * of "100".
     */
    private Request setSecureHeaderRequestWithTamper(boolean isSignRq, String url, String rq, String requestTagHeaderName, String requestTag)
    {
        final RequestBody body = RequestBody.create(JSON, rq);

        Request request;

        if (isSignRq)
        {
            String clientID = "";

            if (StaticData.currentUser != null && StaticData.currentUser.getUserCode() != null)
                clientID = StaticData.currentUser.getUserCode();

            final String basic = SecurityTamper.getBasicSHA256(rq + StaticData.currentUser.getSessionId());

            request = new Request.Builder().addHeader("clientID", clientID)
                    .addHeader("basic", basic)
                    .addHeader("s-code", "100")
                    .addHeader(requestTagHeaderName, requestTag)
                    .url(url).post(body).build();
        }
        else
        {
            final String basic = SecurityTamper.getBasicSHA256(rq);

            request = new Request.Builder().addHeader("basic", basic)
                    .addHeader("s-code", "100")
                    .addHeader(requestTagHeaderName, requestTag)
                    .url(url).post(body).build();
        }

        return request;
    }

    /**
     * Declared before the static block below because static initializers run in source order; that
     * block and enableTls12OnPreLollipop both need this trust manager to exist.
     */
    private static final X509TrustManager defaultTrustManager = platformTrustManager();

    /**
     * Initializing the default TrustManagerFactory with a null KeyStore makes it use the device's
     * installed CA certificates, and the first X509TrustManager it returns is used. Any failure
     * becomes an unchecked exception, which during class loading surfaces as
     * ExceptionInInitializerError and leaves the class unusable.
     */
    private static X509TrustManager platformTrustManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);

            for (TrustManager tm : tmf.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                {
                    return (X509TrustManager) tm;
                }
            }

            throw new IllegalStateException("No X509TrustManager available");
        }
        catch (NoSuchAlgorithmException | KeyStoreException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * A TLS context built once from the platform trust manager with no key managers of its own;
     * its socket factory becomes defaultSslSocketFactory, which byPassSSL installs.
     */
    private static final SSLContext defaultSslContext;
    static
    {
        try
        {
            defaultSslContext = SSLContext.getInstance("TLS");
            defaultSslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
        }
        catch (NoSuchAlgorithmException | KeyManagementException e)
        {
            throw new RuntimeException(e);
        }
    }

    // Create an ssl socket factory with the platform trust manager
    private static final SSLSocketFactory defaultSslSocketFactory = defaultSslContext.getSocketFactory();

    /**
     * Adjusts the builder in place and returns it for chaining. Below LOLLIPOP_MR1 it installs a
     * TLSv1.2 context wrapped in Tls12SocketFactory and replaces the constructor's connection
     * specs with MODERN_TLS limited to TLS 1.2, COMPATIBLE_TLS and RESTRICTED_TLS. Any exception
     * in that block is logged, and the builder keeps its earlier settings.
     */
    private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 )
        {
            try
            {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, new TrustManager[]{defaultTrustManager}, null);
                client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()), defaultTrustManager);

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.RESTRICTED_TLS);

                client.connectionSpecs(specs);
            }
            catch (Exception exc)
            {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        // Runs after the pre-Lollipop block, so when the static flag is set, the class-level
        // socket factory replaces any Tls12SocketFactory installed above.
        if (isSpecialCaterByPassSSL)
        {
            byPassSSL(client);
        }

        return client;
    }

    /**
     * Sets the socket factory from the class-load SSL context together with the platform trust
     * manager, which OkHttp takes as a matching pair.
     */
    private static void byPassSSL(OkHttpClient.Builder client)
    {
        client.sslSocketFactory(defaultSslSocketFactory, defaultTrustManager);
    }

    /**
     * Shared onFailure handler. Timing is stopped on the worker thread with -1 and the exception
     * text, and the rest runs on the main thread. Connection refusal, unknown host and socket
     * timeout cancel the loading indicator and show the no-internet dialog when NetworkUtil
     * reports offline, or the timeout dialog otherwise; in those three cases the delegate is not
     * called. Any other IOException gives the delegate (false, "ERROR").
     */
    private void callErrorHandler(final IOException e, final Context context, final AsyncHttpResponse delegate, final WebRequestTiming timing, String url, final DTXAction webAction)
    {
        try
        {
            timing.stopWebRequestTiming(url, -1, e.toString());
        }
        catch (MalformedURLException e1)
        {
            e1.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // Dismisses any dialog stored by an earlier failure before a new one replaces its
                // reference in StaticData.
                checkDialog();

                if (e instanceof ConnectException)
                {
                    Loading.cancelLoading();

                    if (isOffline(context))
                    {
                        showNoInternetAlert(context);
                    }
                    else
                    {
                        showServerTimeoutAlert(context);
                    }
                }
                else if (e instanceof UnknownHostException)
                {
                    Loading.cancelLoading();

                    if (isOffline(context))
                    {
                        showNoInternetAlert(context);
                    }
                    else
                    {
                        showServerTimeoutAlert(context);
                    }
                }
                else if (e instanceof SocketTimeoutException)
                {
                    Loading.cancelLoading();

                    if (isOffline(context))
                    {
                        showNoInternetAlert(context);
                    }
                    else
                    {
                        showServerTimeoutAlert(context);
                    }
                }
                else
                {
                    delegate.response(false, "ERROR");
                }
            }
        });
        // Called on the worker thread right after posting, so the action ends regardless of when
        // the Runnable runs.
        webAction.leaveAction();
    }

    /**
     * The dialog is kept in StaticData.noInternetDialog so checkDialog can dismiss it when a later
     * response arrives. Retry only dismisses it and, if the device is still offline, shows a fresh
     * one; it does not resend the request.
     */
    private void showNoInternetAlert(final Context context)
    {
        StaticData.noInternetDialog = DialogUtil.showAlertDialog(context,
                "",
                context.getString(R.string.no_internet_con_desc),
                context.getString(R.string.core_retry),
                "",
                ONeDialog.Type.ONE_BUTTON,
                ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        if (isOffline(context))
                        {
                            showNoInternetAlert(context);
                        }
                    }
                });
    }

    /**
     * Stores the dialog in StaticData.timeoutDialog for checkDialog. Pressing OK clears that
     * reference before dismissing, so checkDialog will not dismiss it a second time, and then
     * calls forceLogout.
     */
    private void showServerTimeoutAlert(final Context context)
    {
        StaticData.timeoutDialog = DialogUtil.showAlertDialog(
                context,
                context.getString(R.string.alert_timeout_title),
                context.getString(R.string.alert_timeout_description),
                context.getString(R.string.ok_2),
                null,
                ONeDialog.Type.ONE_BUTTON,
                ONeDialog.ImageType.CONNECTION_TIMEOUT,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        StaticData.timeoutDialog = null;
                        dialog.dismiss();

                        forceLogout(context);
                    }
                });
    }

    /**
     * Dialogs must be touched on the UI thread, so a call from another thread reposts itself to
     * the main looper and returns at once. On the main thread it dismisses and nulls both stored
     * dialogs, which turns a repeated call into a no-op.
     */
    private void checkDialog()
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run()
                {
                    checkDialog();
                }
            });
            return;
        }

        if (StaticData.timeoutDialog != null)
        {
            StaticData.timeoutDialog.dismiss();
            StaticData.timeoutDialog = null;
        }

        if (StaticData.noInternetDialog != null)
        {
            StaticData.noInternetDialog.dismiss();
            StaticData.noInternetDialog = null;
        }
    }

    /**
     * Only an Activity context is passed to StaticData.timeoutExceptionCallback; for other
     * contexts nothing happens, and any exception thrown during the call is ignored.
     */
    private void forceLogout(Context context)
    {
        if (context instanceof Activity)
        {
            try
            {
                // Force logout through the registered timeout callback
                StaticData.timeoutExceptionCallback.process((Activity) context);
            }
            catch (Exception ignored){}
        }
    }

    /**
     * Inverse of NetworkUtil.isOnline, used to choose between the no-internet and timeout dialogs
     * and to decide whether Retry shows the no-internet dialog again.
     */
    private boolean isOffline(Context context)
    {
        return !NetworkUtil.isOnline(context);
    }
}
