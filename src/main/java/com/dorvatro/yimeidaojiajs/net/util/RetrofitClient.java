/*
 * Builds one shared Retrofit service that adds the saved login token header to every request and
 * runs calls off the main thread. Callers get the instance through getInstance, may chain
 * createBaseApi, and then call get, post or post2 with a path, a parameter map and an Observer.
 * Each of these passes the Observable from BaseApiService to subscribe, which runs the network
 * work on the IO scheduler and delivers results on the main thread.
 */
package com.dorvatro.yimeidaojiajs.net.util;

import android.content.Context;

import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static RetrofitClient instance;
    private BaseApiService apiService;

    /**
     * The OkHttp client and the Retrofit service are built once here, so the header interceptor
     * applies to every call made through apiService.
     */
    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // 每个请求都带上登录后保存的 token
                        String token = BaseApplication.mSharedPrefConfigUtil.getString("token", "");
                        // The token is read on each request rather than cached, so a token saved
                        // after login takes effect at once; when none is saved, the header is sent
                        // with an empty value.
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit expects the base URL to end with a slash, which is why "/" is appended;
        // relative paths passed to get and post resolve against it.
        apiService = new Retrofit.Builder()
                .baseUrl(UrlAddress.URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseApiService.class);
    }

    /**
     * synchronized stops two threads from each building a client on the first call.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Returns the same instance so that calls can be chained.
     */
    public RetrofitClient createBaseApi() {
        return this;
    }

    public void get(String url, Map<String, Object> map, Observer<BaseResponse> observer) {
        subscribe(apiService.get(url, map), observer);
    }

    public void post(String url, Map<String, Object> map, Observer<BaseResponse> observer) {
        subscribe(apiService.post(url, map), observer);
    }

    public void post2(String url, Map<String, Object> map, Observer<BaseResponse> observer) {
        subscribe(apiService.post2(url, map), observer);
    }

    /**
     * subscribeOn moves the HTTP call to an IO thread, and observeOn makes the Observer's
     * callbacks run on the main thread, where they may update views.
     */
    private void subscribe(Observable<BaseResponse> observable, Observer<BaseResponse> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
