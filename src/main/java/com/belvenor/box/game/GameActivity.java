/*
 * Shows a single screen inside this activity, chosen by an int flag carried in the launching
 * intent. With the default flag it shows a GameDetailFragment built from the "game_id" extra.
 * start() is how callers build that intent, and it launches the activity for a result. Every
 * result that comes back to this activity is passed on to ShareHelper.
 */
package com.belvenor.box.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.util.ShareHelper;
import com.belvenor.box.game.detail.GameDetailFragment;

public class GameActivity extends BaseActivity {

    public static final int FLAG_DETAIL = 1;

    public static final String EXTRA_FLAG = "GameActivity_Flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        showDetailFragment();
    }

    private void showDetailFragment() {
        // A missing EXTRA_FLAG falls back to FLAG_DETAIL, so a bare intent still shows the detail
        // screen. Any other flag value leaves the frame empty.
        int flag = getIntent().getIntExtra(EXTRA_FLAG, FLAG_DETAIL);
        if (flag == FLAG_DETAIL) {
            // The "game_id" extra is absent when start() got a null or empty id, and newInstance
            // then receives null.
            GameDetailFragment gameDetailFragment = GameDetailFragment.newInstance(getIntent().getStringExtra("game_id"));
            replaceFragment(gameDetailFragment);
        }
    }

    public static void start(Activity activity, int flag,String gameId) {
        Intent starter = new Intent(activity, GameActivity.class);
        starter.putExtra(EXTRA_FLAG, flag);
        if (!TextUtils.isEmpty(gameId)){
            starter.putExtra("game_id",gameId);
        }
        // The request code is 1001, but onActivityResult here does not filter on it.
        activity.startActivityForResult(starter, 1001);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.frameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs after the base handling, for every request and result code.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
