/*
 * Lists a user's coin records, either earned or spent, chosen by a type string that newInstance
 * stores in the fragment arguments. On view creation it builds a presenter over a model and, based
 * on that type, sets the toolbar title and requests the matching records. The presenter answers
 * through showGetRecords or showUseRecords. Both feed showRecords with a flag that tells the
 * adapter which kind it is showing. onResume reads the same argument again to restore the title.
 */
package com.belvenor.box.me.coin.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

import java.util.List;

/**
 * 金币 获得/使用记录
 */
public class RecordFragment extends BaseFragment implements RecordContract.RecordView {

    @BindView(R.id.rv_me_fragment_record)
    public RecyclerView mRecordRv;

    private RecordPresenter presenter;

    private Unbinder unbinder;


    /**
     * Any stored value other than TYPE_GET is handled as a use record, both in setupView and in
     * onResume.
     */
    public static final String TYPE_GET = "GET";
    public static final String TYPE_USE = "USE";

    /**
     * newInstance stores the type under this key, and setupView and onResume read it back.
     */
    private static final String ARGUMENT_KEY = "TYPE";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View view = inflater.inflate(R.layout.me_fragment_e_coin_record, null);
        unbinder = ButterKnife.bind(this,view);

        setupView(view);

        return view;
    }

    private void setupView(View view) {

        // presenter is assigned only through setPresenter, and the load calls below rely on it
        // being set by then.
        new RecordPresenter(this,new RecordModel());

        String userId = UserState.userId;

        // Both the arguments and the stored string must be non-null, since equals is called on the
        // stored value; creating the fragment through newInstance gives both. For example,
        // newInstance("GET") loads earned records, while newInstance("USE") or any other value
        // loads spent ones.
        String data = this.getArguments().getString(ARGUMENT_KEY);
        if(data.equals(TYPE_GET)){
            //获得记录
            setToolbarTitle(R.string.get_record);
            //加载并显示获得记录
            presenter.loadGetRecords(userId);
        }else{
            //使用记录
            setToolbarTitle(R.string.use_record);
            presenter.loadUseRecords(userId);
        }
    }

    void showRecords(List<ResultECoinRecord.DataBean> list, boolean isGet) {
        // A presenter answer that arrives after onDestroyView finds the field nulled by unbind and
        // is dropped here.
        if (mRecordRv == null) {
            return;
        }

        mRecordRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // isGet is true when called from showGetRecords and false when called from showUseRecords;
        // the adapter receives it to tell the two kinds apart.
        RecordAdapter adapter = new RecordAdapter(this,getActivity() , R.layout.me_recycler_e_coin_record_item, list,isGet);
        mRecordRv.setAdapter(adapter);
    }

    /**
     * The only shown way to set the type argument that setupView and onResume require.
     */
    public static RecordFragment newInstance(String type) {
        RecordFragment fragment= new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        //判断当前什么记录
        Bundle bundle = this.getArguments();
        String description = bundle.getString(ARGUMENT_KEY);
        // Uses the same test as setupView, so the title matches the list when the page comes back
        // to the front.
        if(description.equals(TYPE_GET)){
            setToolbarTitle(R.string.get_record);
        }else{
            setToolbarTitle(R.string.use_record);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeat call do nothing, instead of hitting the exception
        // unbind throws on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void setPresenter(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示获得记录
     */
    @Override
    public void showGetRecords(List<ResultECoinRecord.DataBean> list) {
        showRecords(list,true);
    }

    @Override
    public void showUseRecords(List<ResultECoinRecord.DataBean> list) {
        showRecords(list,false);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void showMessage(String msg) {
       showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        // Takes its context from AppUtils rather than getActivity(), so the toast does not use the
        // fragment's attachment.
        Toast.makeText(AppUtils.getContext(),msg,Toast.LENGTH_SHORT).show();
    }
}
