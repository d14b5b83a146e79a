package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response a(RealInterceptorChain chain) {
        Request.Builder builder = chain.e.a();
        // Every request passing here is rebuilt with this fixed User-Agent value.
        builder.c("User-Agent", "Android/productive_android/82");
        return chain.b(builder.b());
    }
}
