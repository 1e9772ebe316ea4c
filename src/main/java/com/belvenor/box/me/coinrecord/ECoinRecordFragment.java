/*
 * Shows the coin record as an endlessly scrolling list, using the account token stored in
 * AccountPrefs. On creation it builds the presenter and adapter, then requests the first page with
 * lastId "0". Each scroll to the bottom requests the next page with the id of the last record
 * received. The presenter reports back through the RecordView methods, which append rows or switch
 * the adapter's load-more footer to finished or failed.
 */
package com.belvenor.box.me.coinrecord;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ECoinRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        CoinRecordContract.RecordView {

    @BindView(R.id.rv_me_fragment_record)
    public RecyclerView rvRecord;

    private Unbinder unbinder;

    private RecordPresenterImpl presenter;

    private ECoinRecordAdapter adapter;

    /**
     * Backing list shared with the adapter by reference, so addAll here followed by
     * notifyDataSetChanged is what updates the rows.
     */
    private List<ResultECoinRecord.DataBean> records = new ArrayList<>();
    /**
     * Paging key sent with each request. "0" means no page has arrived yet: showRecords uses it to
     * reset the list, and the presenter uses it to tell a first load from a load-more.
     */
    private String lastId = "0";

    public static final String INITIAL_CURSOR = "0";
    public static final String CURSOR_ONE = "1";
    public static final String CURSOR_TWO = "2";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.me_fragment_e_coin_record, null);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        setToolbarTitle(R.string.check_ECoin_record);
        presenter = new RecordPresenterImpl(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ECoinRecordAdapter(records);
        adapter.bindToRecyclerView(rvRecord);
        adapter.setOnLoadMoreListener(this);

        presenter.loadRecords(AccountPrefs.getInstance().getToken(), CURSOR_TWO, lastId);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadRecords(AccountPrefs.getInstance().getToken(), CURSOR_TWO, lastId);
    }

    @Override
    public void showRecords(List<ResultECoinRecord.DataBean> dataList) {
        if (lastId.equals("0")) {
            records.clear();
            adapter.setNewData(records);
        }

        records.addAll(dataList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Only reached with a non-empty page, since the presenter sends empty or null data to
        // showLoadMoreEnd instead. For example, a page ending with id 42 makes the next request
        // use lastId "42".
        lastId = dataList.get(dataList.size() - 1).getId() + "";
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
