/*
 * Retrofit description of the three endpoints LoginModel calls; each returns an RxJava Observable
 * that makes the request when subscribed and emits the body parsed into HttpResult.
 */
package com.lansafen.mashanghuaxinyongdaikuan.retrofit;

import com.lansafen.mashanghuaxinyongdaikuan.entity.HomeMainEntity;
import com.lansafen.mashanghuaxinyongdaikuan.entity.ProductEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {
    @GET("home")
    Observable<HttpResult<HomeMainEntity>> getHomeList(@Query("userId") String userId);

    /**
     * The raw HttpResult leaves data untyped, and both parameters go in the query string even on
     * this POST.
     */
    @POST("record")
    Observable<HttpResult> addRecord(@Query("productId") int productId, @Query("userId") String userId);

    @GET("products")
    Observable<HttpResult<List<ProductEntity>>> getProductList(@Query("type") int type, @Query("id") int id, @Query("listType") int listType, @Query("bannerId") int bannerId);
}
