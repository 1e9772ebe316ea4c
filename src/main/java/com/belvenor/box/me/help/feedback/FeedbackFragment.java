/*
 * Collects a feedback submission, made of one of four question types, a text of at least 10
 * characters and up to four pictures, and passes it to the presenter. Pictures live in a list
 * shared with the grid adapter. An ADD_PICTURE_TAG entry kept at the end of that list starts the
 * permission check and the gallery picker when tapped, and picker results replace it with
 * compressed image paths. The presenter reports back through showLoading, showError and
 * showSuccess. The toolbar hidden on creation is shown again when the view is destroyed.
 */
package com.belvenor.box.me.help.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class FeedbackFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, FeedbackContract.View {

    private Unbinder unbinder;

    @BindView(R.id.tv_feedback_num)
    TextView tvFeedbackNum;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.rv_feedback_picture)
    RecyclerView rvFeedbackPicture;
    @BindView(R.id.iv_feedback_question1)
    ImageView ivFeedbackQuestion1;
    @BindView(R.id.iv_feedback_question2)
    ImageView ivFeedbackQuestion2;
    @BindView(R.id.iv_feedback_question3)
    ImageView ivFeedbackQuestion3;
    @BindView(R.id.iv_feedback_question4)
    ImageView ivFeedbackQuestion4;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;

    private FeedbackPresenterImpl presenter;

    /**
     * Holds picture paths and, while fewer than maxPictures items are present, a single
     * ADD_PICTURE_TAG at the end. It is shared by reference with the adapter.
     */
    private List<String> pictures = new ArrayList<>();
    private FeedBackAdapter adapter;

    private static final String TAG = "FeedbackFragment";
    public static final String ADD_PICTURE_TAG = "ADD_PICTURE";

    private final int maxPictures = 4;
    /**
     * 0 means no type has been chosen and blocks submission. The question rows set 1 to 4.
     */
    private int questionType = 0;

    /**
     * Created by showLoading and dismissed by showError or showSuccess.
     */
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.me_fragment_help_feedback, null);
        unbinder = ButterKnife.bind(this, contentView);

        hideToolbar();

        presenter = new FeedbackPresenterImpl(this, new FeedbackRemoteModel());

        rvFeedbackPicture.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Added before the adapter is created so the first grid shows just the add tile.
        addAddPictureItem();
        adapter = new FeedBackAdapter(pictures);
        adapter.bindToRecyclerView(rvFeedbackPicture);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 240 and is updated after each edit.
                tvFeedbackNum.setText(s.length() + "/240");
            }
        });
        return contentView;
    }

    @OnClick({R.id.iv_back, R.id.tv_feedback_submit, R.id.ll_question1, R.id.ll_question2, R.id.ll_question3, R.id.ll_question4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_feedback_submit:
                submitFeedback();
                break;
            case R.id.ll_question1:
                // The question rows act as a single choice: all icons are cleared before the
                // tapped one is marked.
                resetQuestionIcons();
                ivFeedbackQuestion1.setImageResource(R.drawable.ic_choose_sel);
                questionType = 1;
                break;
            case R.id.ll_question2:
                resetQuestionIcons();
                ivFeedbackQuestion2.setImageResource(R.drawable.ic_choose_sel);
                questionType = 2;
                break;
            case R.id.ll_question3:
                resetQuestionIcons();
                ivFeedbackQuestion3.setImageResource(R.drawable.ic_choose_sel);
                questionType = 3;
                break;
            case R.id.ll_question4:
                resetQuestionIcons();
                ivFeedbackQuestion4.setImageResource(R.drawable.ic_choose_sel);
                questionType = 4;
                break;
        }
    }

    private void resetQuestionIcons() {
        ivFeedbackQuestion1.setImageResource(R.drawable.ic_choose_nor);
        ivFeedbackQuestion2.setImageResource(R.drawable.ic_choose_nor);
        ivFeedbackQuestion3.setImageResource(R.drawable.ic_choose_nor);
        ivFeedbackQuestion4.setImageResource(R.drawable.ic_choose_nor);
    }

    private void submitFeedback() {
        String token = AccountPrefs.getInstance().getToken();
        String content = edtFeedback.getText().toString();
        if (questionType == 0) {
            showError(AppUtils.getString(R.string.please_select_feedback_type));
            return;
        }
        // Checked after the type, so a missing type is reported first. For example, 9 characters
        // are rejected and 10 pass.
        if (content.length() < 10) {
            showError(AppUtils.getString(R.string.feedback_input_hint));
            return;
        }

        // The placeholder is removed from a copy, so the grid keeps its add tile while the
        // presenter receives only real paths.
        List<String> realPictures = new ArrayList<>(pictures);
        if (realPictures.contains(ADD_PICTURE_TAG)) {
            realPictures.remove(ADD_PICTURE_TAG);
        }

        presenter.submitFeedback(token, questionType, content, realPictures);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add tile reacts to item taps; tapping a picture does nothing here.
        if (pictures.get(position).equals(ADD_PICTURE_TAG)) {
            new RxPermissions(activity)
                    .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            handlePermissionResult(aBoolean);
                        }

                        private void handlePermissionResult(Boolean aBoolean) {
                            // The picker opens only when the requested storage and camera
                            // permissions come back granted. Otherwise a toast asks for them.
                            if (aBoolean) {
                                openPictureSelector();
                            } else {
                                ToastUtil.showToast(R.string.please_grant_permission);
                            }
                        }
                    });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_feedback_picture_delete:
                // position indexes pictures directly, since the adapter shows that same list.
                pictures.remove(position);

                // The label counts only real pictures. With four pictures and no add tile,
                // deleting one shows "3/4". With two pictures plus the add tile, deleting one
                // leaves two items and shows "1/4".
                if (!pictures.contains(ADD_PICTURE_TAG)) {
                    tvPicNum.setText(pictures.size() + "/" + maxPictures);
                } else {
                    tvPicNum.setText(pictures.size() - 1 + "/" + maxPictures);
                }
                // Restores the add tile once the list drops below maxPictures.
                addAddPictureItem();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void openPictureSelector() {
        // The selectable count subtracts the items already in the list, where the add tile counts
        // as one, hence the +1. With two pictures plus the tile, 4 - 3 + 1 lets the user pick 2
        // more. Compression is on, so results are read from their compressed paths.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxPictures - pictures.size() + 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the list untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectedMedias = PictureSelector.obtainMultipleResult(data);
            // the last item is the add-picture placeholder
            pictures.remove(pictures.size() - 1);
            for (LocalMedia media : selectedMedias) {
                pictures.add(media.getCompressPath());
            }
            // Once the placeholder is dropped, the list holds only real paths, so its size is the
            // picture count. For example, one picture plus three picked gives "4/4", and no add
            // tile is restored.
            tvPicNum.setText(pictures.size() + "/" + maxPictures);
            addAddPictureItem();
            adapter.notifyDataSetChanged();
        }
    }

    private void addAddPictureItem() {
        // The contains check keeps at most one placeholder, and the size check leaves no add tile
        // once four pictures are present.
        if (pictures.size() < maxPictures) {
            if (!pictures.contains(ADD_PICTURE_TAG)) {
                pictures.add(ADD_PICTURE_TAG);
            }
        }
    }

    @Override
    public void showError(String message) {
        // The dialog may not exist yet when validation fails before any submission has started.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.showToast(message);
    }

    @Override
    public void showLoading() {
        progressDialog = ProgressDialog.show(getContext(),
                AppUtils.getString(R.string.please_hold_on),
                AppUtils.getString(R.string.loading));
    }

    @Override
    public void showSuccess() {
        progressDialog.dismiss();
        // Deletes the picker's cached files, including the compressed copies whose paths were
        // submitted, before showing the confirmation.
        PictureFileUtils.deleteExternalCacheDirFile(AppUtils.getContext());
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.feedback_submit_success)
                .setPositiveButton(R.string.common_confirm_btn_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the success dialog leaves the form.
                        goBack();
                    }
                }).create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the hideToolbar call made in onCreateView.
        showToolbar();
        unbinder.unbind();
    }
}
