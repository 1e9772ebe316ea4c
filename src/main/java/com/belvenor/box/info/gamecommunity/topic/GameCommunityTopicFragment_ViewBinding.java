/*
 * Fills the fragment's annotated view fields with views found by id in the inflated layout and
 * sends clicks on the order text to onViewClicked; unbind undoes both. The findRequired lookups
 * fail when a view is missing or has the wrong type, so the layout ids must match these fields.
 */
package com.belvenor.box.info.gamecommunity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.belvenor.box.view.MyNestedScrollView;

public class GameCommunityTopicFragment_ViewBinding implements Unbinder {
    private GameCommunityTopicFragment target;

    /**
     * Kept so unbind can remove the click listener set here.
     */
    private View viewSelectOrder;

    @UiThread
    public GameCommunityTopicFragment_ViewBinding(final GameCommunityTopicFragment target, View source) {
        this.target = target;

        View view;
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_info_game_community_topic, "field 'nestedScrollView'", MyNestedScrollView.class);
        target.rvTopicTopping = Utils.findRequiredViewAsType(source, R.id.rv_info_game_community_topic_topping, "field 'rvTopicTopping'", RecyclerView.class);
        target.rvTopicNormal = Utils.findRequiredViewAsType(source, R.id.rv_info_game_community_topic_normal, "field 'rvTopicNormal'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_info_game_community_topic_select_order, "field 'tvSelectOrder' and method 'onViewClicked'");
        target.tvSelectOrder = Utils.castView(view, R.id.tv_info_game_community_topic_select_order, "field 'tvSelectOrder'", TextView.class);
        viewSelectOrder = view;
        // The debouncing listener ignores clicks that follow each other too quickly, so a double
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommunityTopicFragment target = this.target;
        // A null target means unbind has already run, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views once the view is destroyed, so the fragment must
        // not use them until the next bind.
        target.nestedScrollView = null;
        target.rvTopicTopping = null;
        target.rvTopicNormal = null;
        target.tvSelectOrder = null;

        viewSelectOrder.setOnClickListener(null);
        viewSelectOrder = null;
    }
}
