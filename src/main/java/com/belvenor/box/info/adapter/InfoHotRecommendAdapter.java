package com.belvenor.box.info.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.info.InfoActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Each outer row holds a whole list of games and shows it in a nested vertical RecyclerView.
 */
public class InfoHotRecommendAdapter extends BaseQuickAdapter<List<ResultGameOverview.DataBean>, BaseViewHolder> {

    /**
     * Inner adapters are cached by outer adapter position, with one entry per row that has been
     * bound.
     */
    private HashMap<Integer, InfoHotRecommendItemAdapter> itemAdapters = new HashMap<>();
    private AppCompatActivity activity;

    public InfoHotRecommendAdapter(@Nullable List<List<ResultGameOverview.DataBean>> data, AppCompatActivity activity) {
        super(R.layout.info_hot_recommend_item, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, List<ResultGameOverview.DataBean> item) {
        bindHotRecommend(helper, item);
    }

    /**
     * The first bind at a position, or a bind on a view not showing that position's cached adapter,
     * builds the nested list and its click handling. Later binds only refresh the cached inner adapter.
     */
    protected void bindHotRecommend(BaseViewHolder holder, List<ResultGameOverview.DataBean> dataBean) {
        int position = holder.getAdapterPosition();
        RecyclerView rv_info_hot_recommend = holder.getView(R.id.rv_info_hot_recommend);
        if (itemAdapters.get(position) == null || rv_info_hot_recommend.getAdapter() != itemAdapters.get(position)) {
            rv_info_hot_recommend.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer one.
            rv_info_hot_recommend.setNestedScrollingEnabled(false);
            itemAdapters.put(position, new InfoHotRecommendItemAdapter(dataBean, activity));
            itemAdapters.get(position).bindToRecyclerView(rv_info_hot_recommend);

            itemAdapters.get(position).setOnItemClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
                // Items with a column open through InfoActivity.start with the column id. Others open
                // through GameActivity.start with the game id. Both ids are sent as strings, and
                // mContext must be an Activity for the cast.
                ResultGameOverview.DataBean gameOverview = (ResultGameOverview.DataBean) adapter.getData().get(pos);
                //主题
                if (gameOverview.getColumn() != null) {
                    InfoActivity.start((Activity) mContext, InfoActivity.TYPE_GAME_ZONE, gameOverview.getColumn().getId() + "", null);
                } else {//游戏
                    GameActivity.start((Activity) mContext, GameActivity.FLAG_DETAIL, gameOverview.getId() + "");
                }
            });

        } else {
            itemAdapters.get(position).setNewData(dataBean);
        }
    }
}
