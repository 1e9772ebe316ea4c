package com.belvenor.box.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotWordOpensDetailsWhoseListsExpandAndBackKeepsHistory() {
        TestEnv.login();
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        final RecyclerView hot = search.findViewById(R.id.rv_search_hotword);
        TestEnv.waitFor(() -> text(hot).startsWith("星际\n"));
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();

        TestEnv.waitFor(() -> text(search.mSearchDetailsFragment.getView()).startsWith("游戏\n星际远征\n"));
        String details = text(search.mSearchDetailsFragment.getView());
        assertTrue(details, details.contains("礼包\n星际远征新手礼包\n金币x1000、加速卡x5\n未领取\n星际远征豪华礼包\n"));
        assertRowsInside(search.findViewById(R.id.search_details_gift_rv), 2);
        TestEnv.click(search.findViewById(R.id.search_details_gift_whole_tv));
        details = text(search.mSearchDetailsFragment.getView());
        assertTrue(details, details.contains("星际远征定制T恤\n"));
        assertRowsInside(search.findViewById(R.id.search_details_gift_rv), 3);
        TestEnv.click(search.findViewById(R.id.search_details_article_whole_tv));
        text(search.mSearchDetailsFragment.getView());
        assertRowsInside(search.findViewById(R.id.search_details_article_rv), 3);

        TestEnv.click(search.mBackIv);
        TestEnv.settle();
        assertEquals("星际\n", text(search.findViewById(R.id.rv_search_history)));
        assertFalse(search.isFinishing());
    }

    /** The list (which does not scroll) shows this many rows, whole: the last with its gap inside it. */
    private static void assertRowsInside(RecyclerView list, int rows) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += list.getChildAt(i).getTop() < list.getHeight() ? 1 : 0;
        }
        assertEquals(rows, shown);
        int bottom = list.getLayoutManager().getDecoratedBottom(list.getChildAt(rows - 1));
        assertTrue(bottom + " > " + list.getHeight(), bottom <= list.getHeight());
    }

    private static String text(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
        return TestEnv.screenText(view);
    }
}
