package com.belvenor.box.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes an API call to an observer. The response is handed over as it is; the observers
 * test the code themselves.
 */
public class RxUtil {

    /**
     * For responses wrapped in ResultContent: runs on the io scheduler, delivers on the main thread.
     */
    public static <T> void subscribeResult(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * For plain list responses: runs on the io scheduler, delivers on the main thread.
     */
    public static <T> void subscribeData(Observable<T> observable, Observer<? super T> observer) {
        subscribeResult(observable, observer);
    }

    /**
     * Runs the request and the observer on the calling thread and returns when it is done. The OSS
     * signer calls this on its own worker thread and reads the stored signature right after.
     */
    public static <T> void subscribeNewThread(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
