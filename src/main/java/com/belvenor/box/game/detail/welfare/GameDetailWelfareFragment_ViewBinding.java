/*
 * Wires a GameDetailWelfareFragment to its inflated layout. The constructor looks up thirteen
 * views by resource id and stores them into the fragment's fields. It then attaches debounced
 * click listeners to three "more" views, and all three call the fragment's onViewClicked. The
 * binding keeps the fragment and the three clickable views so that unbind can later null every
 * bound field and detach the listeners. unbind must run only once after construction, because a
 * second call throws.
 */
package com.belvenor.box.game.detail.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.belvenor.box.R;

public class GameDetailWelfareFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private GameDetailWelfareFragment target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners again.
     */
    private View viewGiftMore;

    private View viewInfoMore;

    private View viewRaidersMore;

    @UiThread
    public GameDetailWelfareFragment_ViewBinding(final GameDetailWelfareFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // layout change that drops any of these ids fails here at bind time; the quoted string
        // only names the field in that error.
        target.rvInfoGameDetailGift = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_gift, "field 'rvInfoGameDetailGift'", RecyclerView.class);
        target.llInfoGameDetailGift = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_gift, "field 'llInfoGameDetailGift'", LinearLayout.class);
        target.rvInfoGameDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_info, "field 'rvInfoGameDetailInfo'", RecyclerView.class);
        target.llInfoGameDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_info, "field 'llInfoGameDetailInfo'", LinearLayout.class);
        target.rvInfoGameDetailRaiders = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_raiders, "field 'rvInfoGameDetailRaiders'", RecyclerView.class);
        target.llInfoGameDetailRaiders = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_raiders, "field 'llInfoGameDetailRaiders'", LinearLayout.class);
        target.rvInfoGameDetailIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_introduction, "field 'rvInfoGameDetailIntroduction'", RecyclerView.class);
        target.llInfoGameDetailIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_introduction, "field 'llInfoGameDetailIntroduction'", LinearLayout.class);
        target.tvInfoGameDetailIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_info_game_zone_introduction, "field 'tvInfoGameDetailIntroduction'", ExpandableTextView.class);
        target.rvInfoGameDetailOpenTime = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_open_time, "field 'rvInfoGameDetailOpenTime'", RecyclerView.class);
        target.llInfoGameDetailOpenTime = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_open_time, "field 'llInfoGameDetailOpenTime'", LinearLayout.class);
        target.rvInfoGameDetailMoreGame = Utils.findRequiredViewAsType(source, R.id.rv_info_game_zone_more_game, "field 'rvInfoGameDetailMoreGame'", RecyclerView.class);
        target.llInfoGameDetailMoreGame = Utils.findRequiredViewAsType(source, R.id.ll_info_game_zone_more_game, "field 'llInfoGameDetailMoreGame'", LinearLayout.class);
        // All three views route to the same onViewClicked, so the fragment has to tell them apart
        // by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_info_game_zone_gift_more, "method 'onViewClicked'");
        viewGiftMore = view;
        // The debouncing listener ignores further taps until the main thread has run its re-enable
        // step, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_game_zone_info_more, "method 'onViewClicked'");
        viewInfoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_game_zone_raiders_more, "method 'onViewClicked'");
        viewRaidersMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears the target first, so a second unbind throws instead of touching an
        // already cleared fragment.
        GameDetailWelfareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInfoGameDetailGift = null;
        target.llInfoGameDetailGift = null;
        target.rvInfoGameDetailInfo = null;
        target.llInfoGameDetailInfo = null;
        target.rvInfoGameDetailRaiders = null;
        target.llInfoGameDetailRaiders = null;
        target.rvInfoGameDetailIntroduction = null;
        target.llInfoGameDetailIntroduction = null;
        target.tvInfoGameDetailIntroduction = null;
        target.rvInfoGameDetailOpenTime = null;
        target.llInfoGameDetailOpenTime = null;
        target.rvInfoGameDetailMoreGame = null;
        target.llInfoGameDetailMoreGame = null;

        // Each anonymous listener captures the target fragment, so detaching them stops the views
        // from holding on to it.
        this.viewGiftMore.setOnClickListener(null);
        viewGiftMore = null;
        viewInfoMore.setOnClickListener(null);
        viewInfoMore = null;
        viewRaidersMore.setOnClickListener(null);
        viewRaidersMore = null;
    }
}
