/*
 * Gives app fragments shared behaviour: control of the host activity's toolbar, a loading overlay
 * that can turn into a tap-to-retry failure view, status bar setup through ImmersionBar, page
 * timing through UmengAnalytics, a 60-second countdown on a send-code button, and back navigation.
 * onAttach stores the host activity, and onCreate then uses it to find the toolbar views, so the
 * toolbar helpers only act when the host layout contains those ids. The overlay is created lazily
 * by showLoading2 and added to the fragment's root view. hideLoading and showLoadingFailed expect
 * showLoading2 to have run first. Subclasses override onLoadingRetry, dispatchKeyEvent and
 * onBackKeyPressed to hook in.
 */
package com.belvenor.box.base;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.ImmersionFragment;
import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.UmengAnalytics;

public class BaseFragment extends ImmersionFragment {

    /**
     * Set in onAttach from the context. It is used by onCreate for the toolbar lookups and by
     * goBack for the fragment manager.
     */
    protected AppCompatActivity activity;

    protected boolean dataLoaded;

    /**
     * 沉浸式开关，子类可根据情况修改.
     */
    protected boolean immersionEnabled = true;
    /**
     * 状态栏是否透明.
     */
    protected boolean statusBarTransparent = false;
    /**
     * 沉浸式对象.
     */
    protected ImmersionBar immersionBar = null;

    //视图是否已创建/准备好，是否懒加载
    protected boolean isViewCreated;
    protected boolean isViewPrepared;
    protected boolean isLazyLoad = true;

    //顶部状态栏
    private TextView toolbarTitle;
    private RelativeLayout toolbarLayout;

    //保存宿主Activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity, so every
        // host of these fragments must be one.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取标题栏文本和标题栏布局
        toolbarTitle = activity.findViewById(R.id.tv_toolbar);
        // When the host layout lacks either id, the field stays null. The null checks in
        // showToolbar, hideToolbar and setToolbarTitle then turn those calls into no-ops.
        toolbarLayout = activity.findViewById(R.id.rl_toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's full class name, so each subclass is tracked as
        // its own page. onPause ends the same name, so every start is paired with an end.
        UmengAnalytics.startPage(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.endPage(getClass().getName());
    }

    //显示标题栏
    protected void showToolbar() {
        if (toolbarLayout != null)
            toolbarLayout.setVisibility(View.VISIBLE);
    }
    //隐藏标题栏
    protected void hideToolbar() {
        if (toolbarLayout != null) toolbarLayout.setVisibility(View.GONE);
    }
    //设置标题栏内容 通过id
    protected void setToolbarTitle(@StringRes int strRes) {
        if (toolbarTitle != null) toolbarTitle.setText(strRes);
    }
    //设置标题栏内容 通过字符串
    protected void setToolbarTitle(String text) {
        if (toolbarTitle != null) toolbarTitle.setText(text);
    }

    //加载错误时重新加载方法
    protected void onLoadingRetry() {
    }

    /**
     * These overlay fields stay null until the first showLoading2 call, and are then reused for
     * the life of the fragment instance.
     */
    private LinearLayout loadingView;//整个加载布局
    private Animator loadingAnimator;//加载布局动画
    private ImageView loadingImageView;
    private TextView loadingTextView;

    /**
     * Non-static inner class, so onClick can call the enclosing fragment's overridable
     * onLoadingRetry.
     */
    class LoadingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onLoadingRetry();
        }
    }

    //显示加载状态
    protected void showLoading2() {
        if (loadingView == null) {
            // getView() must already return a non-null ViewGroup, so this may only run after
            // onCreateView. Passing false means the layout is not attached here; it is added below
            // with full-size params.
            loadingView = (LinearLayout) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.common_loading, (ViewGroup) getView(), false);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            loadingView.setOnClickListener(new LoadingClickListener());//设置点击监听
            ((ViewGroup) getView()).addView(loadingView, viewParams);

            loadingImageView = loadingView.findViewById(R.id.iv_common_loading);
            loadingTextView = loadingView.findViewById(R.id.tv_common_loading);
            loadingTextView.setText(R.string.common_loading_tips);//设置loadingTextView默认文本
        }
        if (loadingAnimator == null) {
            loadingAnimator = AnimatorInflater.loadAnimator(AppUtils.getContext(), R.animator.common_loading);//加载动画
        }
        loadingView.setVisibility(View.VISIBLE);
        // A disabled view does not perform clicks, so taps during loading cannot trigger
        // onLoadingRetry. hideLoading and showLoadingFailed enable it again.
        loadingView.setEnabled(false);//设置loadingView不可用
        // Repeated on every call because showLoadingFailed replaces this text with the failure
        // message; this restores the default when loading is shown again.
        loadingTextView.setText(R.string.common_loading_tips);//设置loadingTextView默认文本
        // The animator is loaded once and reused, so its target is set again before each start.
        loadingAnimator.setTarget(loadingImageView);//动画指定view
        loadingAnimator.start();
    }

    protected void hideLoading() {
        // Acts only while the overlay is visible, so calling it twice is harmless. Re-enabling
        // leaves the view ready for the next failure state.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setEnabled(true);
            loadingView.setVisibility(View.GONE);
            if (loadingAnimator != null) loadingAnimator.cancel();
        }
    }

    //显示加载失败
    protected void showLoadingFailed() {
        // The overlay stays visible. Enabling it makes a tap run onLoadingRetry through
        // LoadingClickListener.
        loadingView.setEnabled(true);
        if (loadingAnimator != null) loadingAnimator.cancel();
        if (loadingTextView != null) loadingTextView.setText(R.string.common_loading_fail_tips);
    }

    //无数据时显示加载失败布局，点击调用onLoadingRetry
    protected void showEmptyView() {
        // The order matters: showLoading2 guarantees the overlay exists and is visible, then
        // showLoadingFailed stops the animation and shows the failure text, leaving a tappable
        // retry view.
        showLoading2();
        showLoadingFailed();
    }

    /**
     * 初始化沉浸式状态栏.
     */
    @Override
    public void initImmersionBar() {
        // The ImmersionBar instance is created once and reused. The two flags are read on every
        // call, so subclasses must set them before this runs.
        if (immersionEnabled) {
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            //不透明时为白底深色字体，透明时为浅色字体
            if(!statusBarTransparent){
                // Opaque mode: content is laid out below the status bar, which gets a white colour
                // and dark icons and text.
                immersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.common_color_White)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }else {
                // Transparent mode: content draws under the status bar, which uses light icons and
                // text.
                immersionBar
                        .fitsSystemWindows(false)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .init();
            }
        }
    }

    /**
     * 销毁解绑.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (immersionBar != null) immersionBar.destroy();
        // The timer is cancelled and dropped together with the view, so onTick and onFinish never
        // touch a button from a destroyed view hierarchy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }



    /**
     * Holds the timer from the latest startCountDown call so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;

    //发送验证码 倒计时60秒
    public void startCountDown(final boolean isPrimary, final TextView btnGetCode) {
        // The button's parent must be a LinearLayout, or this cast throws. The original width is
        // saved so that restoreSendButton can put it back.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnGetCode.getLayoutParams();
        final int width = lp.width;
        // The dimension resource is resolved to pixels and truncated by the int cast.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.btn_count_down_width);
        if (isPrimary) {
            btnGetCode.setTextColor(Color.WHITE);
            btnGetCode.setBackgroundResource(R.drawable.shape_send_verification_btn_bg_radius);
        }
        btnGetCode.setEnabled(false);
        btnGetCode.setText("60");
        btnGetCode.requestLayout();
        // Runs for 60000 ms, ticking every 1000 ms, with the button disabled throughout. onFinish
        // undoes the changes made above.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds, e.g. 45300 / 1000 = 45, which
                // shows "45s".
                btnGetCode.setText(millisUntilFinished / 1000L + "s");
            }

            @Override
            public void onFinish() {
                restoreSendButton(isPrimary, width, btnGetCode);
            }
        }.start();

    }

    /**
     * Re-enables the button and restores its saved width. Only primary buttons get a new
     * background, while other buttons keep their current look. The text ends as the retry label.
     */
    private void restoreSendButton(boolean isPrimary, int width, TextView btnGetCode) {
        btnGetCode.setEnabled(true);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnGetCode.getLayoutParams();
        lp.width = width;
        if (isPrimary) {
            btnGetCode.setBackgroundResource(R.drawable.common_blue_btn_bg);
            btnGetCode.setTextColor(Color.WHITE);
        }
        btnGetCode.requestLayout();
        btnGetCode.setText("重新获取");
    }

    //获取EditText中的数据并去除两边空格
    protected String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }



    /**
     * 后退管理.
     */
    public void goBack() {
        // One entry or none finishes the activity instead of popping. For example, a count of 2
        // pops back to the previous fragment, while a count of 1 closes the activity.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * 宿主Activity转发的按键，返回true表示已处理.
     */
    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        // The default false leaves the key to the host activity; subclasses override this to
        // consume it.
        return false;
    }

    /**
     * Same default for the back key: false means this fragment did not handle it.
     */
    public boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        return false;
    }

}
