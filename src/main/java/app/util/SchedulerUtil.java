/*
 * Gives a Flowable transformer that subscribes upstream on the io scheduler and delivers every
 * emission on the Android main thread.
 */
package app.util;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class SchedulerUtil {

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
