// Stand-in for PictureSelector 2.x's RxPermissions (com.luck.picture.lib.permissions): only the members this app calls.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/** Headless fragment that asks for permissions and passes the answers to a subject per request. */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ReplaySubject<Permission>> pending = new SparseArray<>();
    private final SparseArray<String[]> requested = new SparseArray<>();
    private int nextRequestCode = 1;

    Observable<Permission> request(String[] permissions) {
        int requestCode = nextRequestCode++;
        // A request made while another is open is cancelled at once, before anyone subscribes: the answer is kept.
        ReplaySubject<Permission> subject = ReplaySubject.create();
        pending.put(requestCode, subject);
        requested.put(requestCode, permissions);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ReplaySubject<Permission> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        String[] names = requested.get(requestCode);
        pending.remove(requestCode);
        requested.remove(requestCode);
        // An interrupted request comes back with empty arrays; its permissions count as denied.
        for (int i = 0; i < names.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(names[i], granted));
        }
        subject.onComplete();
    }
}
