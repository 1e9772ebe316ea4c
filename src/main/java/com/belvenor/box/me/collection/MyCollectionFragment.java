/*
 * Shows the favourites page. It inflates the layout, binds the RecyclerView and gives it a
 * vertical LinearLayoutManager based on the fragment's context. The bound views are released in
 * onDestroyView.
 */
package com.belvenor.box.me.collection;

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

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;

/**
 * 我的收藏 页面
 */
public class MyCollectionFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.me_collection_item_rv)
    public RecyclerView mShowItemRv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.me_fragment_collection,null);
        unbinder = ButterKnife.bind(this,view);

        //设置收藏列表
        setupRecyclerView(view);

        return view;
    }

    private void setupRecyclerView(View view) {


        // mShowItemRv is filled by ButterKnife.bind, so this method must be called after that
        // bind.
        mShowItemRv.setLayoutManager(new LinearLayoutManager(getContext()));


    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if unbound twice, so this must run once per created view.
        unbinder.unbind();
    }
}
