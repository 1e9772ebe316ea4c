/*
 * Builds one Retrofit instance with a Gson converter and an RxJava 2 call adapter, creates a proxy
 * for each API interface from it, and hands the proxies out through a lazily created shared
 * instance.
 */
package com.belvenor.box.util;

import com.belvenor.box.api.BoxApi;
import com.belvenor.box.api.ColumnApi;
import com.belvenor.box.api.GameApi;
import com.belvenor.box.api.UserApi;
import com.belvenor.box.config.BoxConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the four API interfaces. The base URL is BoxConstants.API_URL, or the
 * system property "box.api.url" when that is set.
 */
public class ApiClient {

    private static ApiClient instance;

    private final BoxApi commonApi;
    private final ColumnApi boxApi;
    private final GameApi userApi;
    private final UserApi shopApi;

    private ApiClient() {
        // The RxJava 2 adapter lets interface methods return Observables, which ImageUploadTask
        // reads with blockingFirst.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("box.api.url", BoxConstants.API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Each getter returns the proxy built here for the interface named in its return type.
        commonApi = retrofit.create(BoxApi.class);
        boxApi = retrofit.create(ColumnApi.class);
        userApi = retrofit.create(GameApi.class);
        shopApi = retrofit.create(UserApi.class);
    }

    /**
     * synchronized stops two threads from building two clients on first use.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public BoxApi getCommonApi() {
        return commonApi;
    }

    public ColumnApi getBoxApi() {
        return boxApi;
    }

    public GameApi getUserApi() {
        return userApi;
    }

    public UserApi getShopApi() {
        return shopApi;
    }
}
