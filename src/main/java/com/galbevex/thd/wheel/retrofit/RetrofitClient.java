package com.galbevex.thd.wheel.retrofit;

/**
 * RetrofitClient: the accessor some screens call; hands out RetrofitManager's service.
 */
public class RetrofitClient {

    public static RetrofitManager getInstance() {
        return RetrofitManager.getInstance();
    }
}
