/*
 * OkHttp interceptor that marks request bodies as gzip-encoded and wraps them in GzipRequestBody
 * before sending.
 */
package app.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class GzipRequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // A request with no body, or one that already sets any Content-Encoding, goes on
        // unchanged, so a body is never wrapped twice.
        if (request.body() == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Encoding", "gzip");
        GzipRequestBody gzipRequestBody = new GzipRequestBody(request.body());
        String method = request.method();
        // Keeps the original HTTP method and swaps in the wrapped body.
        builder.method(method, gzipRequestBody);
        Request compressedRequest = builder.build();
        return chain.proceed(compressedRequest);
    }
}
