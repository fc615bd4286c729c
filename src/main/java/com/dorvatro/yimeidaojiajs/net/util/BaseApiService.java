/*
 * Retrofit interface whose three methods take a full URL through @Url and return the raw
 * BaseResponse envelope as an RxJava Observable.
 */
package com.dorvatro.yimeidaojiajs.net.util;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApiService {

    @GET
    Observable<BaseResponse> get(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> post(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Unlike post, the map is serialized into the request body by the configured converter rather
     * than encoded as form fields.
     */
    @POST
    Observable<BaseResponse> post2(@Url String url, @Body Map<String, Object> map);
}
