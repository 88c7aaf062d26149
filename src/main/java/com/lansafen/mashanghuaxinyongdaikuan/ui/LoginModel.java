package com.lansafen.mashanghuaxinyongdaikuan.ui;

import com.lansafen.mashanghuaxinyongdaikuan.entity.HomeMainEntity;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.ApiService;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.HttpResult;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class LoginModel {
    /** The loan server: the stand-in in stubs/ listens here. */
    public static final String BASE_URL = "http://127.0.0.1:8765/";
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
}
