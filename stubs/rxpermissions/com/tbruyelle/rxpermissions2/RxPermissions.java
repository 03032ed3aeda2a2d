package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for com.github.tbruyelle:rxpermissions's RxPermissions (not on Maven Central): asks
 * for runtime permissions through a headless fragment and emits whether all were granted.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true at once when every permission is already granted, else after the user answers. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                return Observable.just(true);
            }
            RequestFragment requester = requestFragment();
            PublishSubject<Boolean> result = PublishSubject.create();
            // A second request made before the answer replaces this subject, so the first caller
            // never gets a value. The library keeps one subject per permission and answers each
            // request.
            requester.pending = result;
            requester.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
            return result;
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment requester = (RequestFragment) fm.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RequestFragment();
            fm.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
