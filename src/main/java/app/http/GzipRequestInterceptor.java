package app.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class GzipRequestInterceptor implements Interceptor {
    @Override
    public final Response a(RealInterceptorChain chain) {
        Request request = chain.e;
        // Requests without a body, or ones that already declare an encoding, pass through
        // unchanged, so a body is never compressed twice.
        if (request.d == null || request.c.a("Content-Encoding") != null) {
            return chain.b(request);
        }
        Request.Builder builder = request.a();
        builder.c("Content-Encoding", "gzip");
        GzipRequestBody gzipRequestBody = new GzipRequestBody(request.d);
        String method = request.b;
        // Keeps the original method and replaces only the body with its gzip wrapper.
        builder.d(method, gzipRequestBody);
        Request compressedRequest = builder.b();
        return chain.b(compressedRequest);
    }
}
