/*
 * Single host activity for the profile-area screens. The integer sent under EXTRA_FLAG picks the
 * fragment that fills R.id.frameLayout and decides whether the toolbar gets a title or is hidden.
 * Callers launch it through start or one of the startForResult helpers, and the result-returning
 * helpers use request code 1001. When a screen it started for that code returns 1002, 1003 or
 * 1004, the activity finishes too. ButterKnife binds the toolbar views in onCreate, and that must
 * happen before showFragmentForFlag uses them.
 */
package com.belvenor.box.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.me.coinrecord.ECoinRecordFragment;
import com.belvenor.box.me.help.HelpFragment;
import com.belvenor.box.me.help.feedback.FeedbackFragment;
import com.belvenor.box.me.login.SelectLoginFragment;
import com.belvenor.box.me.login.login.LoginFragment;
import com.belvenor.box.me.login.register.RegisterFragment;
import com.belvenor.box.me.modifyinfo.ModifyInfoFragment;
import com.belvenor.box.me.setting.ModifyPasswordFragment;
import com.belvenor.box.me.setting.SettingFragment;
import com.belvenor.box.me.setting.about.AboutFragment;
import com.belvenor.box.me.shippingaddress.ShippingAddressFragment;
import com.belvenor.box.me.shippingaddress.create.CreateShippingAddressFragment;
import com.belvenor.box.util.FragmentUtil;

public class MeActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar)
    public RelativeLayout mToolBarRl;
    @BindView(R.id.tv_toolbar)
    public TextView mToolBarTv;

    /**
     * Intent extra key read in showFragmentForFlag; when the extra is absent the value defaults to
     * 0, which is MODIFY_INFO.
     */
    public static final String EXTRA_FLAG = "MeActivity_Flag";

    /**
     * Screen selectors stored under EXTRA_FLAG. Values jump from 9 to 16, and a value not listed
     * here reaches the default branch, so no fragment is shown.
     */
    public static final int MODIFY_INFO = 0;//修改信息
    public static final int SELECT_LOGIN = 1;//选择登录
    public static final int LOGIN = 2;//登录
    public static final int REGISTER = 3;//注册

    public static final int E_COIN_RECORD = 4;//E币记录
    public static final int SHIPPING_ADDRESS = 5;//收货地址
    public static final int CREATE_SHIPPING_ADDRESS = 6;//新增/编辑收货地址

    public static final int HELP = 7;//帮助中心

    public static final int SETTING = 8;//设置
    public static final int FEEDBACK = 9;//意见反馈

    public static final int MODIFY_PASSWORD = 16;//修改登录密码
    public static final int ABOUT = 17;//关于

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Binding must come before showFragmentForFlag, which writes to mToolBarTv and mToolBarRl.
        ButterKnife.bind(this);
        showFragmentForFlag();
    }

    private void showFragmentForFlag() {
        // Missing extra yields 0, so a bare launch opens the modify-info screen.
        int flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        switch (flag) {
            case MODIFY_INFO:
                mToolBarTv.setText(R.string.modify_info);
                replaceFragment(new ModifyInfoFragment());
                break;
            case SELECT_LOGIN:
                // Login-related screens hide the whole toolbar row instead of setting a title.
                mToolBarRl.setVisibility(View.GONE);
                replaceFragment(new SelectLoginFragment());
                break;
            case LOGIN:
                mToolBarRl.setVisibility(View.GONE);
                replaceFragment(new LoginFragment());
                break;
            case REGISTER:
                mToolBarRl.setVisibility(View.GONE);
                replaceFragment(new RegisterFragment());
                break;
            case E_COIN_RECORD:
                mToolBarTv.setText(R.string.check_ECoin_record);
                replaceFragment(new ECoinRecordFragment());
                break;
            case SHIPPING_ADDRESS:
                mToolBarTv.setText(R.string.shipping_address_manage);
                replaceFragment(new ShippingAddressFragment());
                break;
            case CREATE_SHIPPING_ADDRESS:
                // The address to edit arrives as the Parcelable under "shippingAddressInfo", set
                // by startForResultWithAddress; a launch without it passes null to newInstance. No
                // toolbar text is set in this branch.
                replaceFragment(CreateShippingAddressFragment.newInstance((ResultShippingAddress.DataBean) getIntent().getParcelableExtra("shippingAddressInfo")));
                break;
            case HELP:
                mToolBarTv.setText(R.string.for_feedback);
                replaceFragment(new HelpFragment());
                break;
            case SETTING:
                mToolBarTv.setText(R.string.setting);
                replaceFragment(new SettingFragment());
                break;
            case FEEDBACK:
                mToolBarTv.setText(R.string.for_feedback);
                replaceFragment(new FeedbackFragment());
                break;
            case MODIFY_PASSWORD:
                mToolBarTv.setText(R.string.modify_login_pwd);
                replaceFragment(new ModifyPasswordFragment());
                break;
            case ABOUT:
                mToolBarTv.setText(R.string.about_title);
                replaceFragment(new AboutFragment());
                break;
            default:
                break;
        }
    }

    /**
     * Takes an Activity so the result comes back to that activity's onActivityResult under request
     * code 1001.
     */
    public static void startForResult(Activity activity, int from) {
        Intent intent = new Intent(activity, MeActivity.class);
        intent.putExtra(EXTRA_FLAG, from);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Same as startForResult, but also attaches the address bean that the CREATE_SHIPPING_ADDRESS
     * branch reads back.
     */
    public static void startForResultWithAddress(Activity activity, int from, ResultShippingAddress.DataBean dataBean) {
        Intent intent = new Intent(activity, MeActivity.class);
        intent.putExtra(EXTRA_FLAG, from);
        intent.putExtra("shippingAddressInfo", dataBean);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Launches from any Context with no request code, so nothing is returned to the caller.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra(EXTRA_FLAG, from);
        context.startActivity(intent);
    }

    /**
     * Every screen goes through FragmentUtil into the single frameLayout container.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.frameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only children launched with 1001 are handled. Result codes 1002, 1003 and 1004 all close
        // this activity as well; e.g. a child returning 1003 finishes it, while any other code
        // keeps it open.
        if (1001 == requestCode) {
            switch (resultCode){
                case 1002:
                    finish();
                    break;
                case 1003:
                    finish();
                    break;
                case 1004:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toolbar back arrow; the generated binding wires it through a debounced click listener.
     */
    @OnClick(R.id.iv_toolbar_left)
    public void back() {
        finish();
    }

}
