/*
 * Checks the topic search reached from a plain search screen. search() opens CommonActivity as
 * TYPE_SEARCH with "search_topic", types the keyword and fires the IME search action, then builds
 * the results activity from the intent that action starts after asserting it is TYPE_SEARCH_TOPIC.
 * Both tests then search again on the results page itself. They check that old topics are
 * replaced, that the new keyword is saved in the search history, and that a no-match search leaves
 * the tip and an empty list.
 */
package com.belvenor.box.common.search.topic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.search.history.SearchHistoryDao;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTopicTest {

    /** The community page's search: the search screen of type "search_topic", then the typed keyword. */
    private static CommonActivity search(String keyword) {
        // No activity here is made visible, so the checks below go by screen text and by
        // getVisibility rather than isShown.
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonActivity.start(main, CommonActivity.TYPE_SEARCH, "search_topic");
        // The first screen is built from the intent MainActivity started, read straight from
        // Robolectric's shadow; the results are a second activity, started by the search action on
        // this one.
        CommonActivity search = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = TestEnv.nextStarted(search);
        assertEquals(CommonActivity.TYPE_SEARCH_TOPIC, results.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        return Robolectric.buildActivity(CommonActivity.class, results).setup().get();
    }

    @Test
    public void findsTopicsByKeywordAndSearchesAgain() {
        final CommonActivity page = search("阵容");
        // The first keyword matches the lineup topic, with its body text, and must not bring in
        // the dungeon topic.
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains("舰队阵容推荐\n双航母配护卫舰最稳。\n"));
        assertTrue(!TestEnv.screenText(page).contains("暗星副本"));

        EditText edit = page.findViewById(R.id.edt_search);
        edit.setText("副本");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second keyword matches two topics, and the lineup topic from the first search must
        // be gone.
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains("暗星副本打不过怎么办"));
        assertTrue(TestEnv.screenText(page).contains("星际远征新手开荒指南"));
        assertTrue(!TestEnv.screenText(page).contains("舰队阵容推荐"));
        // A keyword searched from the results page is saved to the history as well.
        assertTrue(SearchHistoryDao.hasKeyword("副本"));
    }

    @Test
    public void noMatchAfterAMatchShowsJustTheEmptyTip() {
        final CommonActivity page = search("阵容");
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains("舰队阵容推荐"));
        EditText edit = page.findViewById(R.id.edt_search);
        edit.setText("没有这样的帖子");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tip appears only after the empty answer arrives, so the text and list checks wait
        // for it.
        TestEnv.waitFor(() -> page.findViewById(R.id.tv_search_details_tips).getVisibility() == View.VISIBLE);
        assertTrue(TestEnv.screenText(page).contains("没有找到相关帖子"));
        // getChildCount counts the rows laid out, so zero means the earlier matches were removed
        // and not merely covered by the tip.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_search_topic)).getChildCount());
    }
}
