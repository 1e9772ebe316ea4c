/*
 * Sends each main-screen request to the remote source and acts only on responses whose code equals
 * BoxConstants.STATUS_IDLE. Every method subscribes an anonymous Observer. Its onNext casts the
 * emitted object to ResultContent and hands it to a typed handler. Depending on the request, that
 * handler calls back into the view (login, user info, version), writes global state
 * (UserState.signInEnabled), or caches the splash image on disk with its metadata in AccountPrefs.
 * Completion and subscription events are ignored, and only the flash-image observer reacts to
 * errors, by printing the stack trace.
 */
package com.belvenor.box.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFlashImage;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultTaskStatus;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Source of the network calls; each one takes the Observer built below and pushes the response
     * into it.
     */
    private MainRemoteSource model;
    private MainContract.View view;
    /**
     * Used only as Glide's context when the flash image is downloaded.
     */
    private Context context;

    public MainPresenter(MainContract.View view, MainRemoteSource model, Context context) {
        this.model = model;
        this.view = view;
        this.context = context;
    }

    @Override
    public void login(String refreshToken) {
        // onNext receives an untyped object and casts it to ResultContent, so any other emitted
        // type would throw ClassCastException inside the stream.
        model.login(refreshToken, new Observer() {
            @Override
            public void onNext(Object o) {
                onLoginResult((ResultContent) o);
            }

            public void onLoginResult(ResultContent<ResultLogin> data) {
                // Only STATUS_IDLE counts as success; any other code is dropped without a view
                // callback, so the view must not wait for one.
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onLoginSuccess(data.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    @Override
    public void loadUserInfo(String token) {
        model.fetchUserInfo(token, new Observer() {
            @Override
            public void onNext(Object o) {
                onUserInfoResult((ResultContent) o);
            }

            public void onUserInfoResult(ResultContent<ResultUserInfo> data) {
                // Same success rule as login: a non-idle code never reaches view.onUserInfoLoaded.
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onUserInfoLoaded(data.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    @Override
    public void loadFlashImage() {
        model.fetchFlashImage(new Observer() {
            @Override
            public void onNext(Object o) {
                onFlashImageResult((ResultContent) o);
            }

            public void onFlashImageResult(ResultContent<ResultFlashImage> data) {
                // Both a success code and non-null data are required; otherwise the else branch
                // overwrites the stored metadata with an empty string.
                if (data.getCode() == BoxConstants.STATUS_IDLE && data.getData() != null) {
                    ResultFlashImage flashImage = data.getData();
                    // Reads the JSON metadata saved by an earlier successful response, so the new
                    // image source can be compared with the cached one.
                    String adPic = AccountPrefs.getInstance().getAdPic();
                    ResultFlashImage oldAdPicBean = new Gson().fromJson(adPic, ResultFlashImage.class);
                    File file = new File(BoxConstants.AD_IMAGE_PATH);
                    // Re-downloads when there is no earlier record, the image URL changed, or the
                    // cached file is gone; e.g. the same URL with the file present skips all
                    // further work.
                    if (oldAdPicBean == null || !oldAdPicBean.getImage_src().equals(flashImage.getImage_src()) || !file.exists()) {
                        // The old file is removed and the new metadata saved before the download
                        // starts. If the download then fails, the metadata points at a missing
                        // file, and the !file.exists() test forces a retry on the next call.
                        file.delete();
                        AccountPrefs.getInstance().setAdPic(new Gson().toJson(flashImage));
                        try {
                            // Glide loads the URL as a Bitmap asynchronously and delivers it to
                            // onResourceReady. This try only covers errors raised while starting
                            // the request, not failures during the download itself.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(flashImage.getImage_src())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            try {
                                                File nomediaFile = new File(BoxConstants.AD_NOMEDIA_PATH);
                                                // Parent folders are created first so that
                                                // createNewFile and the FileOutputStream below have
                                                // a directory to write into.
                                                if (!file.getParentFile().exists()) {
                                                    file.getParentFile().mkdirs();
                                                }
                                                if (!nomediaFile.exists()) {
                                                    nomediaFile.createNewFile();
                                                }
                                                FileOutputStream fos = new FileOutputStream(BoxConstants.AD_IMAGE_PATH);
                                                try {
                                                    // Saved as JPEG at quality 60; the finally block
                                                    // closes the stream even when compress or flush
                                                    // throws.
                                                    resource.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                                                    fos.flush();
                                                } finally {
                                                    fos.close();
                                                }
                                            } catch (IOException e) {
                                                // A partly written file is removed on I/O failure,
                                                // so the existence check triggers a fresh download
                                                // next time.
                                                file.delete();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Clears the cached metadata; the image file itself is left in place here.
                    AccountPrefs.getInstance().setAdPic("");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    @Override
    public void loadTaskStatus(String token) {
        model.fetchTaskStatus(token, new Observer() {
            @Override
            public void onNext(Object o) {
                onTaskStatusResult((ResultContent) o);
            }

            public void onTaskStatusResult(ResultContent<ResultTaskStatus> data) {
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    // Sets the global flag rather than notifying the view; code that reads
                    // UserState.signInEnabled sees the new value only after this response arrives.
                    UserState.signInEnabled = data.getData().isStatus();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    @Override
    public void sendSmsCode(String phone, int smsType) {
        model.sendSmsCode(phone, smsType, new Observer() {
            @Override
            public void onNext(Object o) {
                onSmsResult((ResultContent) o);
            }

            public void onSmsResult(ResultContent<String> data) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    @Override
    public void checkVersion(String version, String deviceType, String packageName) {
        // Arguments pass through unchanged; the view's onVersionLoaded decides whether the
        // returned version is newer.
        model.checkVersion(version, deviceType, packageName, new Observer() {
            @Override
            public void onNext(Object o) {
                onVersionResult((ResultContent) o);
            }

            public void onVersionResult(ResultContent<ResultVersion> data) {
                if (data.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onVersionLoaded(data.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }
}
