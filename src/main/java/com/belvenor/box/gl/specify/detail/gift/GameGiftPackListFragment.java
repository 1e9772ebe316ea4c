/*
 * Shows the gift packs of one app in a vertical list and opens a pack's details on tap. The app id
 * travels through the fragment arguments from newInstance to onCreate. onActivityCreated sets the
 * title and spacing and starts a load, after which the presenter answers through showGiftPacks or
 * showLoadError. A failed load offers retry, which repeats the same request. When the details
 * screen returns with its change code, the list is loaded again.
 */
package com.belvenor.box.gl.specify.detail.gift;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.gl.specify.detail.gift.detail.GameGiftPackDetailsActivity;
import com.belvenor.box.view.GapItemDecoration;

import java.util.List;

public class GameGiftPackListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,GiftPackContract.GiftPackView{
    private static final String APP_ID_ARG = "appId";
    public static final int REQUEST_CODE_GAME_GIFT_PACK_DETAILS = 1;
    private LinearLayoutManager layoutManager;
    /**
     * The presenter is built with this fragment as its view during construction; its callbacks
     * touch mGameGiftPackRv, so they need the view bound by onCreateView first.
     */
    private GiftPackContract.GiftPackPresenter presenter = new GiftPackPresenterImpl(this);
    private String appId;
    private GameGiftPackAdapter adapter;

    @BindView(R.id.gl_game_gift_pack_rv)
    RecyclerView mGameGiftPackRv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; without arguments, getArguments
        // returns null and this line throws.
        appId = getArguments().getString(APP_ID_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gl_fragment_game_gift_pack_list,container,false);
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(R.string.gl_game_gift_pack_list_title);

        // The dimension is cast to int, dropping any fraction of a pixel.
        int rvItemGap = (int) AppUtils.getDimen(R.dimen.common_rv_item_top_gap);
        mGameGiftPackRv.addItemDecoration(new GapItemDecoration(rvItemGap, true));

        loadGiftPacks();
    }

    public static GameGiftPackListFragment newInstance(String appId){
        GameGiftPackListFragment fragment = new GameGiftPackListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APP_ID_ARG,appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadGiftPacks(){
        // showGiftPacks clears this loading state through hideLoading, and showLoadError replaces
        // it with the failure state.
        showLoading2();
        presenter.requestGiftPacks(appId);
    }

    @Override
    public void showGiftPacks(List<ResultGameGiftPack> data) {
        mGameGiftPackRv.setVisibility(View.VISIBLE);
        // Each successful load installs a fresh layout manager and adapter, so a reload after
        // returning from the details screen replaces the old rows instead of appending to them.
        layoutManager = new LinearLayoutManager(AppUtils.getContext(),LinearLayoutManager.VERTICAL,false);
        mGameGiftPackRv.setLayoutManager(layoutManager);

        adapter = new GameGiftPackAdapter(data);
        adapter.bindToRecyclerView(mGameGiftPackRv);
        adapter.setOnItemClickListener(this);
        hideLoading();
    }

    @Override
    public void showLoadError() {
        showLoadingFailed();
    }

    @Override
    protected void onLoadingRetry() {
        loadGiftPacks();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResultGameGiftPack item = (ResultGameGiftPack) adapter.getData().get(position);
        // A used pack (status "2") only shows a toast; an unclaimed, received or any other status
        // opens the details screen for result.
        if (GameGiftPackAdapter.STATUS_USED.equals(item.getStatus())){
            ToastUtil.showToast(R.string.gl_gift_pack_was_received);
        }else {
            GameGiftPackDetailsActivity.launchForResult(activity,REQUEST_CODE_GAME_GIFT_PACK_DETAILS,item.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to this fragment's own request code that carries the change code 100
        // triggers the reload; a cancelled return, with result 0, leaves the list as it is.
        if (REQUEST_CODE_GAME_GIFT_PACK_DETAILS == requestCode && GameGiftPackDetailsActivity.RESULT_GIFT_PACK_CHANGED == resultCode){
            Log.d("$receive","receive REQUEST_CODE_GAME_GIFT_PACK_DETAILS:"+requestCode);
            loadGiftPacks();
        }
    }
}
