/*
 * Shows a paged, refreshable list of games for one game type taken from the fragment arguments,
 * and lets the user open a game's details or download its package. The first page is requested
 * from the presenter once the activity exists. The presenter's callbacks fill the shared overviews
 * list, which the adapter displays. The app ids at the head and tail of that list are kept as
 * cursors, and load more passes the tail one. A download tap stores the chosen item, then
 * downloads at once or waits for the storage permission result.
 */
package com.belvenor.box.gl.specify;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.gl.specify.contract.SpecifyTypeGameView;
import com.belvenor.box.gl.specify.detail.ShowGameDetailsActivity;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DownloadHelper;
import com.belvenor.box.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecifyTypeGameFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SpecifyTypeGameView {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String GAME_TYPE_KEY = "gameType";
    @BindView(R.id.gl_specify_type_game_overview_rv)
    RecyclerView mSpecifyTypeGameOverviewRv;
    @BindView(R.id.gl_specify_type_game_refresh_srl)
    SwipeRefreshLayout mSpecifyTypeGameRefreshSrl;

    /**
     * Read from the arguments in onCreate; its pid picks the games for both the first page and
     * every later page.
     */
    ResultGameType gameType;
    /**
     * App id of the head of overviews, updated after the first fill and after every prepend.
     */
    String firstAppId;

    /**
     * The list handed to the adapter in showOverviews. Appends and prepends change this same list
     * and then notify the adapter, so it must not be swapped for a new instance.
     */
    private List<ResultGameOverview> overviews = new ArrayList<>();

    /**
     * Attached to the swipe layout only after a non-empty first page arrives, so pull to refresh
     * does nothing before then.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new OverviewRefreshListener(this);

    private LinearLayoutManager layoutManager;
    private SpecifyTypeGameOverviewAdapter overviewAdapter;

    /**
     * Created with this fragment as its view; it reports back through showOverviews,
     * appendOverviews, prependOverviews and the other view methods.
     */
    SpecifyTypeGamePresenter presenter = new SpecifyTypeGamePresenter(this);

    /**
     * Item whose download button was tapped last, kept so the download can go on after the
     * permission reply arrives.
     */
    private ResultGameOverview selectedOverview;
    /**
     * Matched in onRequestPermissionsResult; a reply with any other code counts as a refusal.
     */
    private static final int permissionRequestCode = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        gameType = getArguments().getParcelable(GAME_TYPE_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gl_fragment_specify_type_game, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads here, after onCreateView has bound the views that the callbacks touch.
        loadData();
    }

    public static SpecifyTypeGameFragment newInstance(ResultGameType gameType) {
        SpecifyTypeGameFragment fragment = new SpecifyTypeGameFragment();
        Bundle args = new Bundle();
        args.putParcelable(GAME_TYPE_KEY, gameType);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        showLoading2();
        presenter.loadOverviews(gameType.getPid());
    }

    /**
     * App id of the tail of overviews, sent as the cursor for the next page.
     */
    private String lastAppId;

    @Override
    public void showOverviews(List<ResultGameOverview> overviews) {
        if (overviews != null && overviews.size() > 0) {
            this.overviews.clear();
            this.overviews.addAll(overviews);
            // Both cursors must be set before the adapter can ask for more.
            updateLastAppId();
            updateFirstAppId();
            layoutManager = new LinearLayoutManager(AppUtils.getContext(), LinearLayoutManager.VERTICAL, false);
            mSpecifyTypeGameOverviewRv.setLayoutManager(layoutManager);
            overviewAdapter = new SpecifyTypeGameOverviewAdapter(this.overviews);
            overviewAdapter.bindToRecyclerView(mSpecifyTypeGameOverviewRv);
            mSpecifyTypeGameRefreshSrl.setOnRefreshListener(refreshListener);
            overviewAdapter.setOnItemClickListener(this);
            overviewAdapter.setOnItemChildClickListener(this);
            overviewAdapter.setOnLoadMoreListener(this);
            // When the first page does not fill the screen, load more is switched off so
            // onLoadMoreRequested does not fire straight away.
            overviewAdapter.disableLoadMoreIfNotFullPage();
            hideLoading();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode== requestCode && grantResults.length>0 &&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            downloadSelectedGame();
        } else {
            ToastUtil.showToast(R.string.gl_please_grant_permission);
        }
    }

    /**
     * Shows the download tip, then passes the stored item's Android URL and name to
     * DownloadHelper; with a null or empty URL it stops after the toast.
     */
    private void downloadSelectedGame(){
        ToastUtil.showToast(R.string.gl_download_tips);
        String downloadUrl = selectedOverview.getAndroidUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            new DownloadHelper().startDownload(downloadUrl, selectedOverview.getAppName(), AppUtils.getString(R.string.gl_download_description));
        }
    }

    @Override
    public void appendOverviews(List<ResultGameOverview> overviews) {
        this.overviews.addAll(overviews);
        updateLastAppId();
        overviewAdapter.notifyDataSetChanged();
        overviewAdapter.loadMoreComplete();
    }

    @Override
    public void prependOverviews(List<ResultGameOverview> overviews) {
        this.overviews.addAll(0, overviews);
        updateFirstAppId();
        overviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        showLoadingFailed();
    }

    @Override
    protected void onLoadingRetry() {
        loadData();
    }

    private void updateLastAppId() {
        lastAppId = overviews.get(overviews.size() - 1).getAppid();
    }

    private void updateFirstAppId() {
        firstAppId = overviews.get(0).getAppid();
    }

    @Override
    public void showLoadMoreFailed() {
        overviewAdapter.loadMoreFail();
    }

    @Override
    public void showNoMoreData() {
        // Passing true hides the load-more footer; the toast tells the user that the list has
        // ended.
        overviewAdapter.loadMoreEnd(true);
        ToastUtil.showToast(R.string.gl_specify_type_game_no_more);
    }

    @Override
    public void showAlreadyUpToDate() {
        ToastUtil.showToast(R.string.gl_specify_type_game_already_up_to_date);
    }

    @Override
    public void hideRefreshing() {
        mSpecifyTypeGameRefreshSrl.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d("$Click", "整个item点击");
        ShowGameDetailsActivity.start(activity, overviews.get(position).getAppid());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter registers only the download button for child clicks, so no other id reaches
        // this switch.
        switch (view.getId()) {
            case R.id.common_download_btn:
                selectedOverview = overviews.get(position);
                //检查存储权限
                if(ContextCompat.checkSelfPermission(AppUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                } else{
                    downloadSelectedGame();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page that follows lastAppId within the same game type.
        presenter.loadMoreOverviews(gameType.getPid(), lastAppId);
    }
}
