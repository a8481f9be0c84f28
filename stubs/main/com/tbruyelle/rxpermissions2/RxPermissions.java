// Stand-in for the RxPermissions library: runtime permission requests as an rxjava2 Observable that
// emits once, when all are held or after the user's reply (through a headless fragment, as the library does).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // Permissions are checked when request is called, whereas the library checks on
        // subscription, so a late subscriber can get a result from an older state.
        if (granted(permissions)) return Observable.just(true);
        return Observable.create(emitter -> {
            Ask ask = new Ask();
            ask.emitter = emitter;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(ask, "RxPermissions").commitNow();
            ask.requestPermissions(permissions, REQUEST_CODE);
        });
    }

    private boolean granted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class Ask extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            boolean all = true;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
