/*
 * Hosts the game detail screen for the app id passed to start, and adds ShowGameDetailsFragment
 * into common_container_fl on creation. The toolbar back icon and the hardware back key both go
 * through back(). Activity results go to ShareHelper, and one request and result pair is also
 * forwarded to the gift pack list fragment, found by its class-name tag.
 */
package com.belvenor.box.gl.specify.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.gl.specify.detail.gift.GameGiftPackListFragment;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.ShareHelper;

public class ShowGameDetailsActivity extends BaseActivity {

    private String appId;
    private static final String EXTRA_APP_ID = "appId";

    /**
     * Puts the app id under the same extra key that onCreate reads.
     */
    public static void start(Activity activity, String appId) {
        Intent intent = new Intent(activity, ShowGameDetailsActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gl_activity_show_game_details);
        ButterKnife.bind(this);

        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        FragmentUtil.addFragment(getSupportFragmentManager(), ShowGameDetailsFragment.newInstance(appId), R.id.common_container_fl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);

        //把结果转给礼包列表页面
        if(1 == requestCode && 100 == resultCode){
            // ShowGameDetailsFragment adds the gift list under this class-name tag; the lookup
            // returns null if that list was never opened.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(GameGiftPackListFragment.class.getName());
            if(fragment != null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick(R.id.toolbar_left_iv)
    public void back() {
        // For example, a back stack count of 2 pops one entry, while a count of 1 or 0 finishes
        // the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back(); every other key returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
            return true;
        }
        return false;
    }
}
