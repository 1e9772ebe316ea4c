/*
 * Hosts the gift pack details fragment for one pack id passed in the launch intent. Callers use
 * launchForResult when they want to hear back and launch when they don't. Leaving the screen
 * through the toolbar back icon or the hardware back key goes through back, so both paths return
 * the same result code.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.util.FragmentUtil;

public class GameGiftPackDetailsActivity extends BaseActivity{
    public static final int RESULT_GIFT_PACK_CHANGED = 100;
    public static final String EXTRA_GIFT_PACK_ID = "mGameGiftPackId";

    private String giftPackId = "";

    /**
     * The request code is echoed to the caller's onActivityResult, where the list fragment matches
     * it against its own constant.
     */
    public static void launchForResult(Activity activity, int requestCode, String giftPackId){
        Intent intent = new Intent(activity,GameGiftPackDetailsActivity.class);
        intent.putExtra(EXTRA_GIFT_PACK_ID,giftPackId);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void launch(Activity activity,String giftPackId){
        Intent intent = new Intent(activity,GameGiftPackDetailsActivity.class);
        intent.putExtra(EXTRA_GIFT_PACK_ID,giftPackId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gl_activity_game_gift_pack_details);
        ButterKnife.bind(this);

        // Replaces the initial empty id with the intent extra, which is null when the extra is
        // missing.
        giftPackId = getIntent().getStringExtra(EXTRA_GIFT_PACK_ID);

        GameGiftPackDetailsFragment fragment = GameGiftPackDetailsFragment.newInstance(giftPackId);
        FragmentUtil.replaceFragment(getSupportFragmentManager(),fragment, R.id.common_container_fl);
    }

    // Always reports a change so the gift pack list reloads.
    @OnClick(R.id.toolbar_left_iv)
    public void back(){
        setResult(RESULT_GIFT_PACK_CHANGED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the default back handling, which would
        // finish with no result set, never runs.
        int flag = keyCode == KeyEvent.KEYCODE_BACK ? 1 : 0;
        if (flag != 0){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
