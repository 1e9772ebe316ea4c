/*
 * Loads one gift pack's details by id and shows them with a single button that either copies the
 * redeem code or starts collecting the pack. The id comes from the arguments set by newInstance.
 * onActivityCreated starts the request, and the presenter answers through showDetails or
 * showLoadError. showDetails stores the details and the code and picks the button mode from the
 * status. The other view methods update the stored code, the button mode and the cached user
 * counts.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvenor.box.R;
import com.belvenor.box.config.UserState;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultGameGiftPackDetails;
import com.belvenor.box.util.ClipboardUtil;
import com.belvenor.box.util.DateUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.view.CopyGiftCodeDialog;
import com.belvenor.box.view.ExchangeGiftPackDialog;

public class GameGiftPackDetailsFragment extends BaseFragment implements GiftPackDetailsContract.GiftPackDetailsView {
    private static final String STATUS_UNCLAIMED = "0";
    @BindView(R.id.gl_game_gift_pack_details_cl)
    ConstraintLayout mGameGiftPackDetailsCl;
    @BindView(R.id.common_game_icon_iv)
    ImageView mGameIconIv;
    @BindView(R.id.common_game_gift_pack_name_tv)
    TextView mGameGiftPackNameTv;
    @BindView(R.id.gl_game_gift_pack_details_receiving_period_tv)
    TextView mGameGiftPackReceivingPeriodTv;
    @BindView(R.id.gl_game_gift_pack_details_validity_period_tv)
    TextView mGameGiftPackValidityPeriodTv;
    @BindView(R.id.gl_game_gift_pack_details_contents_tv)
    TextView mGameGiftPackContentTv;
    @BindView(R.id.gl_game_gift_pack_details_introductions_tv)
    TextView mGameGiftPackIntroductionsTv;
    @BindView(R.id.gl_game_gift_pack_details_copy_or_consume_btn)
    Button mCopyOrConsumeBtn;

    /**
     * Starts in copy mode; only showDetails with status "0" switches it to collect mode, and
     * showCopyButton switches it back.
     */
    private boolean isCopyMode = true;
    String giftPackId;
    /**
     * Null until showDetails runs; copyOrComesume in collect mode and deductIntegral both read it,
     * and collect mode is only set after it is stored.
     */
    private ResultGameGiftPackDetails giftPackDetails;
    private String giftCode = "";
    GiftPackDetailsPresenter presenter = new GiftPackDetailsPresenter(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftPackId = getArguments().getString(GameGiftPackDetailsActivity.EXTRA_GIFT_PACK_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gl_fragment_game_gift_pack_details,container,false);
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDetails();
    }

    public static GameGiftPackDetailsFragment newInstance(String giftPackId){
        GameGiftPackDetailsFragment fragment = new GameGiftPackDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GameGiftPackDetailsActivity.EXTRA_GIFT_PACK_ID,giftPackId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadDetails(){
        showLoading2();
        presenter.requestDetails(giftPackId);
    }

    @Override
    public void showDetails(ResultGameGiftPackDetails details) {
        giftPackDetails = details;

        // The pack name appears in both the toolbar title and the name view.
        setToolbarTitle(giftPackDetails.getName());

        mGameGiftPackDetailsCl.setVisibility(View.VISIBLE);
        hideLoading();

        Glide.with(this).load(giftPackDetails.getIcon()).into(mGameIconIv);
        mGameGiftPackNameTv.setText(giftPackDetails.getName());
        mGameGiftPackValidityPeriodTv.setText(giftPackDetails.getEndTime());
        mGameGiftPackContentTv.setText(giftPackDetails.getGiftContent());
        mGameGiftPackIntroductionsTv.setText(giftPackDetails.getDescription());
        // The receive time goes through showReceivingPeriod, so an empty value leaves the field
        // unchanged.
        showReceivingPeriod(giftPackDetails.getGetTime());

        giftCode = giftPackDetails.getCode();

        // Any status other than "0", including null, leaves the button in copy mode.
        if (STATUS_UNCLAIMED.equals(giftPackDetails.getStatus())){
            showCollectButton();
        }else{
            showCopyButton();
        }
    }

    private void showCollectButton(){
        isCopyMode = false;
        mCopyOrConsumeBtn.setText(R.string.gl_click_to_collect_btn_text);
    }

    @Override
    public void showCopyButton(){
        isCopyMode = true;
        mCopyOrConsumeBtn.setText(R.string.gl_copy_gift_pack_code_btn_text);
    }

    @Override
    public void showLoadError() {
        showLoadingFailed();
    }

    @Override
    protected void onLoadingRetry() {
        loadDetails();
    }

    @OnClick(R.id.gl_game_gift_pack_details_copy_or_consume_btn)
    public void copyOrComesume(){
        // Copy mode copies the stored code and shows it in a dialog; collect mode opens the
        // exchange dialog with the pack's point cost and a listener that holds this fragment.
        if (isCopyMode){
            ClipboardUtil.copyToClipboard(giftCode);
            new CopyGiftCodeDialog(activity,giftCode).show();
        }else {
            new ExchangeGiftPackDialog(activity,giftPackDetails.getGiftIntegral(),new ExchangeGiftPackListener(this)).show();
        }
    }

    @Override
    public void setGiftCode(String code) {
        // Replacing the stored code means the next copy-mode click copies the new value.
        this.giftCode = code;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showReceivingPeriod(String receivingTime) {
        if(!TextUtils.isEmpty(receivingTime)){
            // Null and empty strings skip formatting and keep the field's previous text.
            mGameGiftPackReceivingPeriodTv.setText(DateUtil.formatTimeAgo(receivingTime));
        }
    }

    // Subtracts the spent points from the cached user integral.
    @Override
    public void deductIntegral() {
        try {
            // Both values are strings parsed as integers, so "500" minus "120" stores "380". If
            // either fails to parse, the exception is thrown before the assignment, so coinCount
            // keeps its old value.
            UserState.coinCount = (Integer.valueOf(UserState.coinCount) - Integer.valueOf(giftPackDetails.getGiftIntegral())) + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void incrementExchangeCount() {
        try {
            // For example, "3" becomes "4"; a value that is not a number, or null, is logged and
            // left as it was.
            UserState.itemCount = (Integer.valueOf(UserState.itemCount) + 1) + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
