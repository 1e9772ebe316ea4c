/*
 * Shows the user's gifts. On view creation it binds the RecyclerView and starts a gift load
 * through a new presenter over a model, passing the current user id. The presenter returns the
 * list through showGifts, which logs it and builds a linear list with a GiftAdapter. Failures come
 * back through showError as a short toast. The binding is released in onDestroyView.
 */
package com.belvenor.box.me.gift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.config.UserState;

import java.util.List;

/**
 * 我的礼物 页面
 */
public class GiftFragment extends BaseFragment implements GiftContract.GiftView{

    private Unbinder unbinder;

    @BindView(R.id.me_gift_item_rv)
    public RecyclerView mGiftRv;

    private GiftPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.me_fragment_gift,null);
        unbinder = ButterKnife.bind(this,view);

        //获得礼物数据
        String userId = UserState.userId;
        // The created presenter is used only for this call; the field is filled solely by
        // setPresenter.
        new GiftPresenter(this,new GiftModel()).loadGifts(userId);
        return view;
    }

    private void setupGiftList(List<ResultMyGiftNew.DataBean> list) {
        // A new layout manager and adapter are set on every call, so each delivered list replaces
        // the previous one.
        mGiftRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        GiftAdapter adapter = new GiftAdapter(this,getActivity() , R.layout.common_recycler_item_gift_list, list);
        mGiftRv.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGifts(List<ResultMyGiftNew.DataBean> list) {
        // toString is called on the list before setupGiftList, so a null list throws here.
        Log.e("====gift",list.toString());
        setupGiftList(list);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        // Uses getActivity() as the context, so the toast depends on the fragment being attached
        // at that moment.
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }
}
