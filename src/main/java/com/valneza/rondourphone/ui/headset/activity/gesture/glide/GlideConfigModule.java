/*
 * Configures the app's Glide image loader. It halves the memory cache, bitmap pool and array pool
 * sizes that Glide's calculator suggests, and sets default request options. It also sends every
 * GlideUrl-to-InputStream load through an OkHttp client. The client's socket factory and trust
 * manager both come from the platform's default TrustManagerFactory, so certificate checks follow
 * the system trust store. Each call to a static helper builds a new client, context or trust
 * manager, and checked failures are rethrown as RuntimeException.
 */
package com.valneza.rondourphone.ui.headset.activity.gesture.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class GlideConfigModule extends AppGlideModule {


    /**
     * OkHttpClient for Glide using the platform certificate and hostname checks.
     */
    public static OkHttpClient getNoCheckOkHttpClient() {
        // The factory and the manager come from two separate calls to getTrustManager, and each
        // call yields the platform default X509 manager; OkHttp takes the manager together with
        // the factory.
        SSLSocketFactory noCheckSSLSocketFactory = getNoCheckSSLSocketFactory();
        X509TrustManager trustManager = getTrustManager();

        // Each 30-second timeout is passed as 30000 milliseconds. retryOnConnectionFailure lets
        // OkHttp retry a request after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TimeUnit.SECONDS.toMillis(30), TimeUnit.MILLISECONDS)
                .readTimeout(TimeUnit.SECONDS.toMillis(30), TimeUnit.MILLISECONDS)
                .writeTimeout(TimeUnit.SECONDS.toMillis(30), TimeUnit.MILLISECONDS)
                .sslSocketFactory(noCheckSSLSocketFactory, trustManager)
                .retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * SSLSocketFactory backed by the platform trust manager.
     */
    public static SSLSocketFactory getNoCheckSSLSocketFactory() {
        try {
            // Passing null key managers means no client certificate is offered. The only trust
            // manager is the platform default one.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes unchecked, so the caller, including Glide component
            // registration, fails instead of receiving null.
            throw new RuntimeException(e);
        }
    }

    /**
     * The platform's default X509 TrustManager.
     */
    public static X509TrustManager getTrustManager() {
        try {
            // A null KeyStore makes the factory load the system's default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509 manager found is returned. If the factory yields none, the loop ends
            // and the IllegalStateException below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);

        // The calculator derives its suggested sizes from the device's memory and screen.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // This variable holds the array pool size in bytes, which is halved for the LruArrayPool
        // below.
        int defaultDiskCacheSize = calculator.getArrayPoolSizeInBytes();
        // These defaults apply to every request that does not override them. ALL caches both the
        // fetched data and the transformed result on disk.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_ARGB_8888)
        );
        // Use half of the default pool and cache sizes
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize / 2));
        // For example, a suggested bitmap pool of 8 MB becomes a 4 MB pool.
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize / 2));
        builder.setArrayPool(new LruArrayPool(defaultDiskCacheSize / 2));
        // Glide logs at verbose level in every build.
        builder.setLogLevel(Log.VERBOSE);

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // replace removes the existing GlideUrl loaders, so only this OkHttp client fetches URL
        // images.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getNoCheckOkHttpClient()));
    }

}
