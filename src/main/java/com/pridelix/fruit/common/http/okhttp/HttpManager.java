package com.pridelix.fruit.common.http.okhttp;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService once, against getBaseUrl(), and hands it out. Every request
 * carries the stored login token in the "token" header.
 */
public class HttpManager {

    /** System property that points the app at another server, e.g. "http://127.0.0.1:9000/". */
    private static final String BASE_URL_PROPERTY = "fruit.server.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";
    private static final String TOKEN_HEADER = "token";
    private static final int TIMEOUT_SECONDS = 30;

    private static volatile ApiService service;

    private HttpManager() {
    }

    /**
     * The API server's address, ending with "/": the system property fruit.server.url when set,
     * else http://127.0.0.1:8086/.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The service, built on first use with the base URL of that moment.
     */
    public static ApiService getService() {
        if (service == null) {
            synchronized (HttpManager.class) {
                if (service == null) {
                    service = createRetrofit().create(ApiService.class);
                }
            }
        }
        return service;
    }

    private static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The token to send: the one a web page of the app handed over (UserConfig2.getToken), else
     * the one from the stored sign-in reply; null when neither is there.
     */
    private static String currentToken() {
        if (AppContext.getInstance() == null) {
            return null;
        }
        String token = UserConfig2.getToken();
        if (token != null && !token.isEmpty()) {
            return token;
        }
        LoginJson login = UserConfig2.getLoginData();
        if (login != null && login.getData() != null) {
            token = login.getData().getToken();
            if (token != null && !token.isEmpty()) {
                return token;
            }
        }
        return null;
    }

    /** Adds the "token" header when a token is stored. */
    private static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = currentToken();
            if (token == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(TOKEN_HEADER, token).build());
        }
    }
}
