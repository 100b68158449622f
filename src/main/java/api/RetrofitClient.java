/*
 * Lazily builds one Retrofit instance on an OkHttp client whose interceptor may rewrite request
 * addresses, then creates the ApiService from it. getInstance is synchronized and is the only way
 * in, so every caller shares the same client and service.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the update server. Answers are delivered on the main thread. The system
 * property "updates.base_url", when set, sends requests for BASE_URL to that address instead (the
 * local update server on this machine).
 */
public class RetrofitClient {
    public static final String BASE_URL = "https://updates.example/apis/software_updates/";
    private static RetrofitClient instance;
    private final ApiService apiService;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String override = System.getProperty("updates.base_url");
            String url = request.url().toString();
            // Only URLs that begin with BASE_URL are rewritten. The prefix is dropped and the rest
            // is appended to the override, so BASE_URL plus "check?id=1" becomes the override plus
            // "check?id=1". The property is read on every request, so it can change at run time.
            if (override != null && url.startsWith(BASE_URL)) {
                request = request.newBuilder().url(override + url.substring(BASE_URL.length())).build();
            }
            return chain.proceed(request);
        }).build();
        // The callback executor posts each Retrofit callback to the main looper, so enqueue
        // callbacks may touch views directly.
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
