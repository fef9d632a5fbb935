package com.pridelix.fruit.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.UIHelper;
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
 * carries the stored login token in the "token" header; a reply with code 401 (the token was
 * replaced by a newer sign-in of the same account) opens the kicked-out alert.
 */
public class HttpManager {

    /** System property that points the app at another server, e.g. "http://127.0.0.1:9000/". */
    private static final String BASE_URL_PROPERTY = "fruit.server.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";
    private static final String TOKEN_HEADER = "token";
    private static final int TIMEOUT_SECONDS = 30;
    /** Reply code of the back end when a newer sign-in of the same account replaced the token. */
    private static final int CODE_KICKED = 401;
    /** Replies read for the code are small; longer bodies are not looked into. */
    private static final long PEEK_BYTES = 64 * 1024;

    /** The replaced token the alert was last opened for, so parallel calls open it once. */
    private static String kickedToken;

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
                .addInterceptor(new KickInterceptor())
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
    public static String currentToken() {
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

    /** Opens the kicked-out alert when a reply to a call with a token says code 401. */
    private static class KickInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            String token = chain.request().header(TOKEN_HEADER);
            if (token != null && isKicked(response)) {
                onKicked(token);
            }
            return response;
        }
    }

    private static boolean isKicked(Response response) {
        try {
            String body = response.peekBody(PEEK_BYTES).string();
            if (!body.contains(String.valueOf(CODE_KICKED))) {
                return false;
            }
            JsonElement reply = JsonParser.parseString(body);
            return reply.isJsonObject() && reply.getAsJsonObject().has("code")
                    && reply.getAsJsonObject().get("code").getAsInt() == CODE_KICKED;
        } catch (RuntimeException | IOException e) {
            return false;
        }
    }

    private static void onKicked(String token) {
        synchronized (HttpManager.class) {
            if (token.equals(kickedToken)) {
                return;
            }
            kickedToken = token;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UIHelper.showKickAlterActivity(AppContext.context());
            }
        });
    }
}
