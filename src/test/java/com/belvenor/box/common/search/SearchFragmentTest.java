/*
 * Covers the search screen: a hot word or a typed keyword starts the results screen with that
 * keyword, and each search goes into a history list shown newest first. The list views are
 * measured and laid out by hand before they are read or clicked, so their view holders exist.
 * History text is compared as words joined by newlines, the form `list` builds.
 */
package com.belvenor.box.common.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void hotWordAndTypedKeywordOpenResultsAndFillHistory() {
        TestEnv.server();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.ll_info_search).performClick();
        final CommonActivity search = Robolectric.buildActivity(CommonActivity.class, TestEnv.nextStarted(main)).setup().get();
        // The hot word list has loaded once "话费" is on screen.
        TestEnv.waitFor(() -> TestEnv.screenText(search).contains("话费"));

        click(search, R.id.rv_search_hotword, 0);
        Intent results = TestEnv.nextStarted(search);
        assertEquals(CommonActivity.TYPE_SEARCH_COMMON, results.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        // Hot word 0 is "星际"; clicking it also records it, as the history check below shows.
        assertEquals("星际", results.getStringExtra("keyword"));

        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText("三国");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action on the edit box starts results with the typed word.
        assertEquals("三国", TestEnv.nextStarted(search).getStringExtra("keyword"));
        assertEquals(list("三国", "星际"), history(search));
    }

    /** History rules: newest first, one entry per keyword, deleted one by one, kept in the table. */
    @Test
    public void historyIsNewestFirstUniqueAndDeletedOneByOne() throws Exception {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // `TYPE_GIFT` makes each search start results with `TYPE_SEARCH_GIFT`.
        CommonActivity.start(main, CommonActivity.TYPE_SEARCH, SearchFragment.TYPE_GIFT);
        CommonActivity search = Robolectric.buildActivity(CommonActivity.class, TestEnv.nextStarted(main)).setup().get();
        EditText edit = search.findViewById(R.id.edt_search);
        for (String word : new String[]{"赛车", "礼包", "赛车", "话费"}) {
            edit.setText(word);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent results = TestEnv.nextStarted(search);
            assertEquals(CommonActivity.TYPE_SEARCH_GIFT, results.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
            assertEquals(word, results.getStringExtra("keyword"));
            // Keeps the searches a little apart in time, so their newest-first order is not left
            // to chance.
            Thread.sleep(5);
        }
        // Four searches give three entries: the repeated "赛车" moves up, then "话费" goes on top.
        assertEquals(list("话费", "赛车", "礼包"), history(search));

        // Deletes entry 1, "赛车", leaving "话费" then "礼包".
        click(search, R.id.rv_search_history, 1, R.id.iv_search_history_item_delete);
        assertEquals(list("话费", "礼包"), history(search));
        // Searching from entry 1, "礼包", moves it to the top.
        click(search, R.id.rv_search_history, 1, R.id.tv_search_history_item_text);
        assertEquals("礼包", TestEnv.nextStarted(search).getStringExtra("keyword"));
        assertEquals(list("礼包", "话费"), history(search));

        // A keyword of spaces alone is refused with a toast and starts nothing.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.please_input_keyword), TestEnv.toastText());
        assertNull(TestEnv.nextStarted(search));

        // A new activity built from the same intent shows the same history, so entries last beyond
        // one screen.
        CommonActivity again = Robolectric.buildActivity(CommonActivity.class, search.getIntent()).setup().get();
        assertEquals(list("礼包", "话费"), history(again));
    }

    private static String list(String... words) {
        // The trailing newline matches the history text, where each entry is followed by a
        // newline.
        return String.join("\n", words) + "\n";
    }

    private static String history(CommonActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_search_history);
        layout(rv);
        return TestEnv.screenText(rv);
    }

    private static void layout(RecyclerView rv) {
        // Measured and laid out at 1080 by 1920 so the list creates its view holders; without this
        // the position lookups can return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * With no `childId` the row itself is clicked; otherwise only the first id given is used, to
     * pick a child view.
     */
    private static void click(CommonActivity activity, int listId, int position, int... childId) {
        RecyclerView rv = activity.findViewById(listId);
        layout(rv);
        android.view.View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId.length == 0 ? item : item.findViewById(childId[0])).performClick();
    }
}
