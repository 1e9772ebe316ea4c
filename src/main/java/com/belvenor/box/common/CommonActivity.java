/*
 * A single host screen that picks which fragment to show from an int flag in its launching intent.
 * Callers use one of the static start helpers, which put the flag plus the extra that fragment
 * needs and start this activity for a result. onCreate then reads the flag back and places the
 * matching fragment in the frameLayout container. The flag constants and the extra keys "id",
 * "is_zone", "search_type" and "keyword" link the helpers to loadFragmentByFlag, so both sides
 * must change together.
 */
package com.belvenor.box.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.util.FragmentUtil;
import com.belvenor.box.common.download.DownLoadFragment;
import com.belvenor.box.common.gift.GiftFragment;
import com.belvenor.box.common.gift.gamezonegift.GiftZoneFragment;
import com.belvenor.box.common.gift.mygift.GiftMyFragment;
import com.belvenor.box.common.search.SearchFragment;
import com.belvenor.box.common.search.common.SearchCommonFragment;
import com.belvenor.box.common.search.gift.SearchGiftFragment;
import com.belvenor.box.common.search.topic.SearchTopicFragment;

public class CommonActivity extends BaseActivity {

    /**
     * Intent extra key for the screen type, read back in loadFragmentByFlag with TYPE_GIFT as the
     * fallback.
     */
    public final static String EXTRA_FLAG = "CommonActivity_Flag";

    public final static int TYPE_GIFT = 1;// 礼包中心
    public final static int TYPE_MY_GIFT = 2;// 我的礼包
    public final static int TYPE_ZONE_GIFT = 3;// 游戏专区
    public final static int TYPE_SEARCH = 4;// 搜索
    public final static int TYPE_SEARCH_COMMON = 5;// 搜索 - 通用搜索

    public final static int TYPE_SEARCH_GIFT = 6;// 搜索 - 礼包搜索
    public final static int TYPE_DOWNLOAD = 7;// 下载管理
    public final static int TYPE_SEARCH_TOPIC = 8;// 搜索 - 论坛搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);

        // Runs after setContentView so that R.id.frameLayout exists when the fragment is placed
        // into it.
        loadFragmentByFlag();
    }

    private void loadFragmentByFlag() {
        // An intent without this extra shows the gift centre; a flag that matches no case below
        // leaves the container empty.
        int flag = getIntent().getIntExtra(EXTRA_FLAG, TYPE_GIFT);

        switch (flag) {
            case TYPE_DOWNLOAD: {
                showFragment(DownLoadFragment.newInstance());
                break;
            }
            case TYPE_GIFT: {
                showFragment(GiftFragment.newInstance());
                break;
            }
            case TYPE_MY_GIFT: {
                showFragment(GiftMyFragment.newInstance());
                break;
            }
            case TYPE_ZONE_GIFT: {
                // is_zone falls back to true when absent; startZone always sets it, so the
                // fallback only matters for intents built elsewhere.
                showFragment(GiftZoneFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getBooleanExtra("is_zone", true)));
                break;
            }
            case TYPE_SEARCH: {
                showFragment(SearchFragment.newInstance(getIntent().getStringExtra("search_type")));
                break;
            }
            case TYPE_SEARCH_COMMON: {
                showFragment(SearchCommonFragment.newInstance(getIntent().getStringExtra("keyword")));
                break;
            }
            case TYPE_SEARCH_GIFT: {
                showFragment(SearchGiftFragment.newInstance(getIntent().getStringExtra("keyword")));
                break;
            }
            case TYPE_SEARCH_TOPIC: {
                showFragment(SearchTopicFragment.newInstance(getIntent().getStringExtra("keyword")));
                break;
            }
            default:
                break;
        }
    }

    /**
     * All three start helpers use request code 0x3e9 (1001), so the caller's onActivityResult sees
     * that same code whichever screen was opened.
     */
    public static void start(Activity activity, int flag, String searchType) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        // The search type is put only when non-empty; otherwise SearchFragment receives null from
        // getStringExtra.
        if (!TextUtils.isEmpty(searchType)) {
            intent.putExtra("search_type", searchType);
        }
        activity.startActivityForResult(intent, 0x3e9);
    }

    public static void startZone(Activity activity, int flag, String id, boolean isZone) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra("id", id);

        intent.putExtra("is_zone", isZone);
        activity.startActivityForResult(intent, 0x3e9);
    }

    /**
     * Meant for TYPE_SEARCH_COMMON, TYPE_SEARCH_GIFT and TYPE_SEARCH_TOPIC, the cases that read
     * the keyword extra.
     */
    public static void startSearch(Activity activity, int flag, String keyword) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra("keyword", keyword);
        activity.startActivityForResult(intent, 0x3e9);
    }

    /**
     * Hands the fragment to FragmentUtil.replaceFragment with the frameLayout container from
     * activity_common.
     */
    private void showFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.frameLayout);
    }

}
