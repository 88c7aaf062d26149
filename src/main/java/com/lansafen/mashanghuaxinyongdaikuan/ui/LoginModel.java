/*
 * Thin wrapper that builds its own Retrofit client, with Gson conversion and RxJava Observables,
 * and forwards each call unchanged to ApiService. Every request goes to the fixed BASE_URL, so a
 * server must be listening there for any result to arrive.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui;

import com.lansafen.mashanghuaxinyongdaikuan.entity.HomeMainEntity;
import com.lansafen.mashanghuaxinyongdaikuan.entity.ProductEntity;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.ApiService;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.HttpResult;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class LoginModel {
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    /**
     * Built when the object is constructed, so each new LoginModel creates a fresh client;
     * ProductListActivity makes one per screen.
     */
    private final ApiService service = new Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(ApiService.class);

    public Observable<HttpResult<HomeMainEntity>> getHomeList(String userId) {
        return service.getHomeList(userId);
    }

    public Observable<HttpResult> addRecord(int productId, String userId) {
        return service.addRecord(productId, userId);
    }

    public Observable<HttpResult<List<ProductEntity>>> getProductList(int type, int id, int listType, int bannerId) {
        return service.getProductList(type, id, listType, bannerId);
    }
}
