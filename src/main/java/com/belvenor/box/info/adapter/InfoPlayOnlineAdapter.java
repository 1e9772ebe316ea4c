/*
 * Shows rows that each hold a list of online-playable games in a nested RecyclerView. The inner
 * InfoPlayOnlineItemAdapter for each row is cached in itemAdapters by the outer adapter position.
 * Child clicks on an inner item's online or Android button either open a WebViewActivity or go to
 * the game zone or game detail. Every click path casts mContext to Activity, so the adapter must
 * be used with an Activity context.
 */
package com.belvenor.box.info.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.info.InfoActivity;

import java.util.HashMap;
import java.util.List;

public class InfoPlayOnlineAdapter extends BaseQuickAdapter<List<ResultGameOverview.DataBean>, BaseViewHolder> {

    /**
     * Keyed by outer adapter position. An entry is replaced whenever its row is rebuilt, and the
     * shown code never removes one.
     */
    private HashMap<Integer, InfoPlayOnlineItemAdapter> itemAdapters = new HashMap<>();

    public InfoPlayOnlineAdapter(@Nullable List<List<ResultGameOverview.DataBean>> data) {
        super(R.layout.info_play_online_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, List<ResultGameOverview.DataBean> item) {
        bindPlayOnline(helper, item);
    }

    /**
     * The first bind at a position, or a bind on a view not showing that position's cached adapter,
     * builds the nested list and its child click handling. Later binds only give the cached inner
     * adapter the row's games.
     */
    protected void bindPlayOnline(BaseViewHolder holder, List<ResultGameOverview.DataBean> dataBean) {
        // The position comes from the holder at bind time and is the key for the cache lookup
        // below.
        int position = holder.getAdapterPosition();
        RecyclerView rv_info_play_online = holder.getView(R.id.rv_info_play_online);
        // Rebuilds when no adapter is cached for this position, or when the recycled RecyclerView
        // shows a different adapter. For example, a view first bound at row 0 and reused for row 3
        // fails the identity check and gets a fresh adapter.
        if (itemAdapters.get(position) == null || rv_info_play_online.getAdapter() != itemAdapters.get(position)) {
            rv_info_play_online.setLayoutManager(new LinearLayoutManager(mContext));
            // With nested scrolling off, the inner list does not scroll by itself and moves with
            // the outer list.
            rv_info_play_online.setNestedScrollingEnabled(false);
            itemAdapters.put(position, new InfoPlayOnlineItemAdapter(dataBean));
            // bindToRecyclerView attaches the adapter to this view, and that attachment is what
            // the identity check above compares against.
            itemAdapters.get(position).bindToRecyclerView(rv_info_play_online);

            // Only views that the item adapter registers with addOnClickListener reach this
            // listener, which means the online and Android buttons.
            itemAdapters.get(position).setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
                ResultGameOverview.DataBean info = (ResultGameOverview.DataBean) adapter.getData().get(pos);
                switch (view.getId()) {
                    // The online button opens the game's H5 page under its name.
                    case R.id.tv_info_play_online_online:
                        WebViewActivity.start((Activity) mContext, info.getH5_url(), info.getName());
                        break;
                    // The Android button opens the game zone with the column id when the game has
                    // a column. Otherwise it opens game detail with the game id. Both ids are
                    // passed as strings.
                    case R.id.tv_info_play_online_android:
                        if (info.getColumn() != null) {
                            InfoActivity.start((Activity) mContext, InfoActivity.TYPE_GAME_ZONE, info.getColumn().getId() + "", null);
                        } else {
                            GameActivity.start((Activity) mContext, GameActivity.FLAG_DETAIL, info.getId() + "");
                        }
                        break;
                }
            });
        } else {
            // The view already shows this position's cached adapter, so only its data is replaced.
            itemAdapters.get(position).setNewData(dataBean);
        }
    }
}
