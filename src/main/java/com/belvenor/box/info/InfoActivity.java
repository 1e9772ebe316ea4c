package com.belvenor.box.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.info.article.ArticleFragment;
import com.belvenor.box.info.gamezone.GameZoneFragment;
import com.belvenor.box.util.FragmentUtil;

/**
 * Hosts either a game zone or an article fragment, chosen by EXTRA_FLAG.
 */
public class InfoActivity extends BaseActivity {

    public static final String EXTRA_FLAG = "InfoActivity_Flag";

    public static final int TYPE_GAME_ZONE = 1;

    public static final int TYPE_ARTICLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        // A missing flag opens the game zone. An unknown value leaves the frame empty.
        switch (getIntent().getIntExtra(EXTRA_FLAG, TYPE_GAME_ZONE)) {
            case TYPE_GAME_ZONE:
                // column_id may be absent, because start skips empty ids, and the fragment then
                // receives null.
                showFragment(GameZoneFragment.newInstance(getIntent().getStringExtra("column_id")));
                break;
            case TYPE_ARTICLE:
                showFragment(ArticleFragment.newInstance(getIntent().getStringExtra("column_id"), getIntent().getStringExtra("article_type")));
                break;
            default:
                break;
        }
    }


    /**
     * Null or empty extras are left out. The activity is started for result with request code
     * 1001, which the caller's onActivityResult will see.
     */
    public static void start(Activity context, int flag, String columnId, String type) {
        Intent starter = new Intent(context, InfoActivity.class);
        starter.putExtra(EXTRA_FLAG, flag);
        if (!TextUtils.isEmpty(columnId)) {
            starter.putExtra("column_id", columnId);
            starter.putExtra("column_id", columnId);
        }
        if (!TextUtils.isEmpty(type)) {
            starter.putExtra("article_type", type);
        }
        context.startActivityForResult(starter, 1001);
    }

    private void showFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.frameLayout);
    }

    // start(Context,String): also written by the forum branch
    public static void start(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
