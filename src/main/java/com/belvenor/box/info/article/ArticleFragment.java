/*
 * Shows a column's articles in a paged list with pull-to-refresh, and opens a tapped article in a
 * web view. The fragment reads the column id and type from its arguments and builds a presenter
 * that calls back into its ArticleView methods. It keeps lastId as the paging cursor: "0" marks a
 * first page, and each shown page moves the cursor to its last item's id. The initial load,
 * refresh and load-more all go through loadArticles, and the show methods then settle the spinner,
 * the refresh gesture and the adapter's load-more state.
 */
package com.belvenor.box.info.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.info.InfoArticleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,ArticleContract.ArticleView{

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.rv_info_article)
    RecyclerView rvInfoArticle;
    @BindView(R.id.srl_info_article)
    SwipeRefreshLayout srlInfoArticle;
    
    private Unbinder unbinder;

    public static final String COLUMN_ID = "column_id";

    public static final String ARTICLE_TYPE = "article_type";

    private ArticlePresenterImpl presenter;

    private InfoArticleAdapter adapter;

    private List<ResultInfoColumnArticles.DataBean> articles = new ArrayList<>();

    private String columnId = "1";

    private String articleType = "1";

    //每次载入更多，取数据集最后一条数据的id，作为下次载入更多的参数；"0"表示从头加载
    private String lastId = "0";

    /**
     * Both values go into the arguments bundle, which onCreate reads back, so the fragment must be
     * created through this method.
     */
    public static ArticleFragment newInstance(String columnId, String articleType){
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COLUMN_ID, columnId);
        bundle.putString(ARTICLE_TYPE, articleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId = getArguments().getString(COLUMN_ID);
        articleType = getArguments().getString(ARTICLE_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.info_fragment_article, null);
        unbinder = ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        presenter = new ArticlePresenterImpl(this);
        // Type "1" gets the new-info title; any other type gets the raiders title.
        if(articleType.equals("1")){
            tvToolbar.setText(R.string.new_info);
        }else{
            tvToolbar.setText(R.string.raiders);
        }

        srlInfoArticle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the next result replace the list instead of appending
                // to it.
                lastId = "0";
                presenter.loadArticles(columnId,lastId,articleType);
            }
        });

        rvInfoArticle.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InfoArticleAdapter(articles);
        adapter.bindToRecyclerView(rvInfoArticle);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);

        // This is the first page because lastId is still "0". The spinner runs until showArticles,
        // showLoadMoreEnd or showMessage stops it.
        presenter.loadArticles(columnId,lastId,articleType);
        srlInfoArticle.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until this page's outcome arrives, so it cannot be taken for a first page.
        srlInfoArticle.setEnabled(false);
        presenter.loadArticles(columnId,lastId,articleType);
    }

    @Override
    public void showArticles(List<ResultInfoColumnArticles.DataBean> articleList) {
        if(lastId.equals("0")){
            if(srlInfoArticle != null) {
                srlInfoArticle.setRefreshing(false);
            }
            articles.clear();
            // The cleared list is handed back to the adapter, so the fragment and the adapter keep
            // sharing the one list that addAll then fills.
            adapter.setNewData(articles);
        }
        if(srlInfoArticle != null) {
            srlInfoArticle.setEnabled(true);
        }
        // On a first page this fills the list that was just cleared; on later pages it appends
        // after the existing items.
        articles.addAll(articleList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Moves the cursor for the next page: if the last item has id 42, lastId becomes "42".
        // This needs a non-empty list, which the presenter ensures by sending empty data to
        // showLoadMoreEnd instead.
        lastId = articleList.get(articleList.size() - 1).getId() + "";
    }

    @Override
    public void showLoadMoreFailed() {
        if(srlInfoArticle != null) {
            srlInfoArticle.setEnabled(true);
        }
        // Puts the adapter's load-more footer into its failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreEnd() {
        // An empty first page stops the spinner and drops the old items too.
        if(lastId.equals("0")){
            if(srlInfoArticle != null) {
                srlInfoArticle.setRefreshing(false);
            }
            articles.clear();
            adapter.setNewData(articles);
        }
        if(srlInfoArticle != null) {
            srlInfoArticle.setEnabled(true);
        }
        // Tells the adapter that no pages remain, so it stops asking for more.
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String errorMsg) {
        // This also runs for load-more errors, where the presenter follows it with
        // showLoadMoreFailed; clearing the spinner there changes nothing visible.
        if(srlInfoArticle != null) {
            srlInfoArticle.setRefreshing(false);
            srlInfoArticle.setEnabled(true);
        }
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes articles directly, because the adapter was given this same list.
        WebViewActivity.start(activity,articles.get(position).getUrl(),articles.get(position).getTitle());
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        goBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the callbacks check srlInfoArticle for null.
        unbinder.unbind();
    }
}
