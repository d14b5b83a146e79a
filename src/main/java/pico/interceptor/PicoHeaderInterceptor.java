/*
 * An OkHttp interceptor that copies each outgoing request and adds version, client id, tester and
 * bsp-id headers before passing the request down the chain. The client id is fetched by running a
 * coroutine to completion on the calling thread. If that fails, the error is logged as critical
 * and the request is still sent, just without the client id header.
 */
package pico.interceptor;

import app.challenge.completion.ViewBindingProperty;

import app.codec.tertiary.PicoEventParams;

import app.crypto2.Result;

import app.events.PicoModule;

import app.support.ListUtils;

import app.ui.model.ErrorLogger;

import continuations.CoroutineDispatchers;

import coroutines.BuildersKt;

import errors.ErrorReport;

import lang.NoWhenBranchException;

import logging.LogEvent;

import reporting.Logger2;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that adds custom headers to Pico requests.
 * @param config The Pico configuration
 * @param appInfo Information about the app.
 * @param reporter Used to log errors.
 */
public final class PicoHeaderInterceptor implements Interceptor {

    private static final String CLIENT_ID_HEADER = "Pico-Client-ID";
    private static final String TESTER_HEADER = "Pico-Tester";
    private static final String BSP_HEADER = "Bsp-Id";
    private static final String VERSION_HEADER = "Pico-Version";

    public final PicoModule config;
    public final ViewBindingProperty appInfo;
    public final Logger2 reporter;

    public PicoHeaderInterceptor(PicoModule config, ViewBindingProperty appInfo, Logger2 reporter) {
        this.config = config;
        this.appInfo = appInfo;
        this.reporter = reporter;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        // OkHttp's header() replaces any existing value, so these headers override any that the
        // caller already set.
        requestBuilder.header(VERSION_HEADER, "2.8.0");

        // Blocks until the client id has been read.
        ClientIdProvider clientIdProvider = new ClientIdProvider(appInfo, null);
        // runBlocking holds the calling network thread until the provider finishes, and this
        // happens on every intercepted request.
        Result clientId = (Result) BuildersKt.runBlocking(CoroutineDispatchers.EMPTY, clientIdProvider);
        // The result is matched exhaustively; a result that is neither Failure nor Success throws
        // instead of being sent.
        if (clientId instanceof Result.Failure) {
            ErrorReport error = (ErrorReport) ((Result.Failure) clientId).error;
            List categoryTags = ListUtils.listOf(new String[]{"header", "clientId", "error"});
            LogEvent.Severity severity = LogEvent.Severity.CRITICAL;
            PicoEventParams errorParams = error.toEventParams();
            ErrorLogger.log(reporter, categoryTags, severity,
                    "Sent if Pico is not able to retrieve theclient id.", errorParams, 8);
        } else if (clientId instanceof Result.Success) {
            // The success value is cast to String before it becomes the header value.
            requestBuilder.header(CLIENT_ID_HEADER, (String) ((Result.Success) clientId).value);
        } else {
            throw new NoWhenBranchException();
        }

        // The tester header is always the text false.
        requestBuilder.header(TESTER_HEADER, String.valueOf(false));
        requestBuilder.header(BSP_HEADER, (String) appInfo.bspId);

        // Only the rebuilt copy goes down the chain; the original request object is left
        // unchanged.
        return chain.proceed(requestBuilder.build());
    }
}
