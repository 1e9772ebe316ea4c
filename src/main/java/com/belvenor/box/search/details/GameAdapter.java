/*
 * Binds each found game to a row with its name, download count, follower count and icon. Its
 * download button asks for storage write permission through the details fragment.
 */
package com.belvenor.box.search.details;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseAdapter;
import com.belvenor.box.base.ViewHolder;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.util.AppUtils;

import java.util.List;

/**
 * 搜索到的游戏：下载按钮先申请存储权限，授权后由详情页下载
 */
public class GameAdapter extends BaseAdapter<ResultGameOverview.DataBean> {

    private SearchDetailsFragment fragment;

    public GameAdapter(SearchDetailsFragment fragment, FragmentActivity activity, int layoutId, List<ResultGameOverview.DataBean> items) {
        super(activity, layoutId, items);
        this.fragment = fragment;
    }

    @Override
    public void fillItem(ViewHolder viewHolder, final ResultGameOverview.DataBean item) {
        viewHolder.setText(R.id.gl_recycler_item_specify_type_game_overview_title_tv, item.getName())
                .setText(R.id.gl_recycler_item_specify_type_game_overview_downloads_tv,
                        AppUtils.getFormattedString(R.string.search_details_downloads_format, item.getDownload_count()))
                .setText(R.id.gl_recycler_item_specify_type_game_overview_followers_tv,
                        AppUtils.getFormattedString(R.string.search_details_followers_format, item.getFollow_count()))
                .loadImage(fragment, item.getIcon_url(), R.drawable.gl_placeholder_and_error_ic, R.id.gl_recycler_item_specify_type_game_overview_main_iv)
                .setOnClickListener(R.id.common_download_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped game's name and Android URL are left on the fragment before
                        // asking, because the permission answer arrives later through the
                        // fragment. A tap on another game before then overwrites both values.
                        fragment.fileName = item.getName();
                        fragment.downloadUrl = item.getAndroid_url();
                        // Asking through the fragment rather than the activity sends the answer to
                        // the fragment; 1 is the request code.
                        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });
    }
}
