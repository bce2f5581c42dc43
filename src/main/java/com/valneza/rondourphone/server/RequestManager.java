/*
 * Builds one shared OkHttp client and one Retrofit instance when the class loads, then hands out
 * Retrofit service proxies and JSON request bodies. The static block sets 10-second timeouts, TLS
 * from the platform's default trust store, and logging in debug builds only. It then wraps the
 * client with Gson conversion and the base URL from BaseServer. reBuildRetrofit replaces only the
 * Retrofit instance and keeps the client, so later create calls go to the new host.
 */
package com.valneza.rondourphone.server;

import com.jalsalin.okhttploginterceptor.LoggingInterceptor;
import com.valneza.rondourphone.server.constant.BaseServer;
import com.valneza.rondourphone.util.BuildModelUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {
    /**
     * Content type for every body from createRequestBody; since it names no charset, OkHttp
     * encodes the string as UTF-8 and adds charset=utf-8.
     */
    public static final MediaType JSON_PARSE = MediaType.parse("application/json");

    private static OkHttpClient client;
    private static Retrofit retrofit;

    static {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(getNoCheckSSLSocketFactory(), getTrustManager())
                .writeTimeout(10, TimeUnit.SECONDS);
        if (BuildModelUtil.isDebug()) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            loggingInterceptor.liil(true);
            loggingInterceptor.liil1ii(200);
            builder.addInterceptor(loggingInterceptor);
        }

        // The client is built first so that both the initial and any rebuilt Retrofit share its
        // timeouts, TLS settings and interceptors.
        client = builder.build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseServer.getBaseUrl() + "/")
                .build();
    }

    /**
     * Each call returns a proxy bound to the Retrofit that is current at that moment; proxies made
     * before reBuildRetrofit keep the old base URL.
     */
    public static <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static RequestBody createRequestBody(String message) {
        return RequestBody.Companion.create(message, JSON_PARSE);
    }


    /**
     * The context is initialised with the default X509 trust manager from getTrustManager, so
     * server certificates are verified against the platform's trusted certificates.
     */
    public static SSLSocketFactory getNoCheckSSLSocketFactory() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 系统默认的证书检验.
     *
     * @return
     */
    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only if the default factory yields no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Reuses the existing client and the same slash-appending rule; services created earlier are
     * not redirected.
     */
    public static void reBuildRetrofit(String newBaseUrl) {
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(newBaseUrl + "/")
                .build();
    }
}
