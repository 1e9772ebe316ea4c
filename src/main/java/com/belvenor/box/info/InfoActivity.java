/*
 * Single host activity that shows one fragment in its frame layout, chosen by the integer flag in
 * the launch intent together with the extras that fragment needs. The static start helpers build
 * those intents. Each flag is paired with its own extra keys both there and in initFragment, so a
 * new page type needs both sides changed. After creation the activity forwards activity-level
 * results and key presses to whichever fragment currently fills the frame.
 */
package com.belvenor.box.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.info.article.ArticleFragment;
import com.belvenor.box.info.gamecommunity.GameCommunityFragment;
import com.belvenor.box.info.gamecommunity.publish.GameCommunityTopicPublishFragment;
import com.belvenor.box.info.gamecommunity.report.GameCommunityReportFragment;
import com.belvenor.box.info.gamecommunity.webview.GameCommunityWebViewFragment;
import com.belvenor.box.info.gamezone.GameZoneFragment;
import com.belvenor.box.util.FragmentUtil;

public class InfoActivity extends BaseActivity {

    /**
     * Intent key for the page type; its value picks the branch in initFragment.
     */
    public static final String EXTRA_FLAG = "InfoActivity_Flag";

    public static final int TYPE_GAME_ZONE = 1;

    public static final int TYPE_ARTICLE = 2;

    public static final int TYPE_COMMUNITY = 3;//游戏社区

    public static final int TYPE_TOPIC_PAGE = 4;//帖子/回复页

    public static final int TYPE_POST_TOPIC = 5;//发帖/编辑帖子

    public static final int TYPE_REPORT = 6;//举报

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        // A missing flag falls back to the game zone page, while an unknown flag leaves the frame
        // empty.
        switch (getIntent().getIntExtra(EXTRA_FLAG, TYPE_GAME_ZONE)) {
            case TYPE_GAME_ZONE:
                showFragment(GameZoneFragment.newInstance(getIntent().getStringExtra("column_id")));
                break;
            case TYPE_ARTICLE:
                showFragment(ArticleFragment.newInstance(getIntent().getStringExtra("column_id"), getIntent().getStringExtra("article_type")));
                break;
            case TYPE_COMMUNITY:
                showFragment(GameCommunityFragment.newInstance(getIntent().getStringExtra("column_id")));
                break;
            case TYPE_TOPIC_PAGE:
                showFragment(GameCommunityWebViewFragment.newInstance(getIntent().getStringExtra("url")));
                break;
            case TYPE_POST_TOPIC:
                // Both beans come back null when their extras are absent and are passed on as is;
                // the casts rely on the start helpers having stored these exact types.
                showFragment(GameCommunityTopicPublishFragment.newInstance((ResultCommunityDetail.DataBean) getIntent().getSerializableExtra("community"),
                        (ResultTopicDetail.DataBean) getIntent().getSerializableExtra("topic")));
                break;
            case TYPE_REPORT:
                // A missing target type or id arrives as 0.
                showFragment(GameCommunityReportFragment.newInstance(getIntent().getIntExtra("target_type", 0), getIntent().getIntExtra("target_id", 0)));
                break;
            default:
                break;
        }
    }

    //由Activity发起的请求（选图、编辑帖子）的结果交给当前页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The support FragmentActivity tags requests started from a fragment with the fragment
        // index in the upper 16 bits and routes those itself inside super. Only requests with
        // those bits at zero, which the activity started, are forwarded here, so nothing is
        // delivered twice: 1001 shifts to 0 and is forwarded, while 65543, a fragment's request 7,
        // shifts to 1 and is skipped.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //按键先交给当前页面处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment instanceof BaseFragment) {
            BaseFragment page = (BaseFragment) fragment;
            // The fragment first gets the raw key event and then the back-key hook; either one
            // returning true consumes the key, and otherwise the activity's default key handling
            // runs.
            if (page.dispatchKeyEvent(keyCode, event) || page.onBackKeyPressed(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens a page that reports back to the caller with request code 1001; an empty or null column
     * id or type is not stored, so the fragment then reads null for it.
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

    /**
     * 帖子或回复的H5页.
     */
    public static void start(Context context, String url) {
        // Uses plain startActivity, so no result comes back to the caller.
        Intent starter = new Intent(context, InfoActivity.class);
        starter.putExtra(EXTRA_FLAG, TYPE_TOPIC_PAGE);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * startWithUrl and startWebPage only delegate to the URL variant, so all three open the same
     * page.
     */
    public static void startWithUrl(Context context, String url) {
        start(context, url);
    }

    public static void startWebPage(FragmentActivity activity, String url) {
        start(activity, url);
    }

    /**
     * Game zone and article list pages both go through the result-returning start with request
     * code 1001.
     */
    public static void startGameDetail(AppCompatActivity activity, String columnId) {
        start(activity, TYPE_GAME_ZONE, columnId, null);
    }

    public static void startArticleList(AppCompatActivity activity, String columnId, String type) {
        start(activity, TYPE_ARTICLE, columnId, type);
    }

    /**
     * A null topic posts a new one; otherwise that topic is edited and the caller gets result 1005.
     */
    public static void startPostTopic(Activity activity, ResultCommunityDetail.DataBean community, ResultTopicDetail.DataBean topic) {
        // Both beans are stored even when null, and initFragment reads them back under the same
        // keys.
        Intent starter = new Intent(activity, InfoActivity.class);
        starter.putExtra(EXTRA_FLAG, TYPE_POST_TOPIC);
        starter.putExtra("community", community);
        starter.putExtra("topic", topic);
        activity.startActivityForResult(starter, 1001);
    }

    /**
     * Alias for startPostTopic with identical behaviour.
     */
    public static void startWithTopic(Activity activity, ResultCommunityDetail.DataBean community, ResultTopicDetail.DataBean topic) {
        startPostTopic(activity, community, topic);
    }

    /**
     * @param targetType 1 举报帖子, 2 举报回复
     */
    public static void startWithId(AppCompatActivity activity, int targetType, int id) {
        // The report page is started without a result, and the type and id are read back with 0 as
        // default.
        Intent starter = new Intent(activity, InfoActivity.class);
        starter.putExtra(EXTRA_FLAG, TYPE_REPORT);
        starter.putExtra("target_type", targetType);
        starter.putExtra("target_id", id);
        activity.startActivity(starter);
    }

    /**
     * Replaces into R.id.frameLayout, the same container that onActivityResult and onKeyDown query
     * to find the current page.
     */
    private void showFragment(Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.frameLayout);
    }
}
