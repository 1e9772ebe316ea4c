package com.belvenor.box.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;

/**
 * Launcher. Shows the splash image that MainPresenter.loadFlashImage cached, with the skip button
 * counting down; at the end of the count, or on a tap, it opens MainActivity. With nothing cached
 * (the first run) it goes straight on.
 */
public class SplashActivity extends BaseActivity {

    private static final int COUNT_SECONDS = 3;

    @BindView(R.id.ll_bg)
    RelativeLayout llBg;

    @BindView(R.id.bt_skip)
    Button btSkip;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap adImage = loadAdImage();
        if (adImage == null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        llBg.setBackground(new BitmapDrawable(getResources(), adImage));
        btSkip.setText(getString(R.string.splash_skip, COUNT_SECONDS));
        timer = new CountDownTimer(COUNT_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btSkip.setText(getString(R.string.splash_skip, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                openMain();
            }
        }.start();
    }

    /**
     * The image counts only while its bean is stored: MainPresenter clears the bean when the
     * server has no splash image any more.
     */
    private Bitmap loadAdImage() {
        if (TextUtils.isEmpty(AccountPrefs.getInstance().getAdPic())) {
            return null;
        }
        return BitmapFactory.decodeFile(BoxConstants.AD_IMAGE_PATH);
    }

    @OnClick({R.id.bt_skip, R.id.ll_bg})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_skip:
            case R.id.ll_bg:
                openMain();
                break;
        }
    }

    private void openMain() {
        if (timer != null) {
            timer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
