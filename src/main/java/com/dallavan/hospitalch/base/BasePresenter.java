/*
 * Builds a Retrofit client for Api, turns an ApiCallback into a subscriber that also ends the
 * view's loading, and holds every subscription a subclass adds so unsubscribe can cancel them
 * together. Subclasses subscribe an apiClient Observable with createSubscriber and add the result
 * to subscriptions.
 */
package com.dallavan.hospitalch.base;

import android.content.Context;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends LoadView> implements Presenter {

    protected V view;
    protected Api apiClient;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(V view, Context context) {
        this.view = view;
        // Each presenter builds its own Retrofit instance and client.
        this.apiClient = createApi();
    }

    /**
     * The server's API at Api.baseUrl. Requests run on Schedulers.io() and answer on the main
     * thread.
     */
    private static Api createApi() {
        // This factory subscribes each call on the io scheduler, so the blocking request runs on
        // an io thread, not the thread that subscribes.
        final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
        return new Retrofit.Builder()
                .baseUrl(Api.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        @SuppressWarnings("unchecked")
                        final CallAdapter<Object, Observable<?>> adapter = (CallAdapter<Object, Observable<?>>) rxFactory.get(returnType, annotations, retrofit);
                        // Wraps the RxJava adapter to add observeOn(mainThread) to each
                        // Observable, so callbacks may touch views; responseType passes through so
                        // Gson still reads the declared body type.
                        return new CallAdapter<Object, Observable<?>>() {
                            @Override
                            public Type responseType() {
                                return adapter.responseType();
                            }

                            @Override
                            public Observable<?> adapt(Call<Object> call) {
                                return adapter.adapt(call).observeOn(AndroidSchedulers.mainThread());
                            }
                        };
                    }
                })
                .build()
                .create(Api.class);
    }

    /**
     * Hands the result to onSuccess, a failure to the callback's failure hook, and ends the
     * screen's loading either way.
     */
    protected <T> Subscriber<T> createSubscriber(final ApiCallback<T> callback) {
        return new Subscriber<T>() {
            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // Only an HttpException carries a status; any other throwable, such as an
                // IOException from a lost connection, gets 0. A null message becomes the text
                // "null".
                int code = e instanceof HttpException ? ((HttpException) e).code() : 0;
                callback.onFailure(new HttpExceptionBean(code, String.valueOf(e.getMessage())));
                // Runs after the failure hook, because RxJava calls onError instead of onCompleted
                // and loading must end on both paths.
                view.hideLoading();
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        };
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe on the composite, leaves it usable, so the presenter can still
        // add requests afterwards.
        subscriptions.clear();
    }
}
