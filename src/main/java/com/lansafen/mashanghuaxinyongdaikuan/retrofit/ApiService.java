package com.lansafen.mashanghuaxinyongdaikuan.retrofit;

import com.lansafen.mashanghuaxinyongdaikuan.entity.HomeMainEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {
    @GET("home")
    Observable<HttpResult<HomeMainEntity>> getHomeList(@Query("userId") String userId);

    @POST("record")
    Observable<HttpResult> addRecord(@Query("productId") int productId, @Query("userId") String userId);
}
