/*
 * Lets the signed-in user change the nickname or the avatar. A nickname goes straight to
 * updateUserInfo. An avatar takes a longer chain: storage and camera permission, the picture
 * selector, onActivityResult storing the chosen path in imagePath, getUploadParam,
 * showUploadParam, an asynchronous OSS upload, and finally updateUserInfo with the uploaded object
 * key. updateType is set just before each update request so that showUserInfo knows whether to
 * refresh the nickname or the icon in UserState.
 */
package com.belvenor.box.me.modifyinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyInfoFragment extends BaseFragment implements
        ModifyInfoContract.ModifyInfoView {
    @BindView(R.id.iv_me_modify_photo)
    public CircleImageView mModifyPhotoIv;
    @BindView(R.id.tv_me_modify_phone)
    public TextView mModifyPhoneTv;
    @BindView(R.id.edt_me_modify_info_name)
    public EditText mModifyInfoNameEt;
    @BindView(R.id.btn_me_modify_info_name_submit)
    public Button mModifyNameBtn;

    /**
     * Created in onCreateView with this fragment as its view; every request made by the screen
     * goes through it.
     */
    private ModifyInfoPresenterImpl presenter;

    /**
     * Local path of the chosen image, set in onActivityResult before getUploadParam is called and
     * read by uploadImage when the parameters come back.
     */
    private String imagePath;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;

    /**
     * 更新用户信息的类型：昵称or头像
     * 0表示昵称；1表示头像
     */
    private int updateType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment_modify_info, null);
        // Binding has to happen before initViews, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ModifyInfoPresenterImpl(this,
                new ModifyInfoModelImpl());

        initViews();

        return view;
    }

    /**
     * Fills the screen from UserState and keeps the submit button visible only while the name
     * field has text.
     */
    private void initViews() {
        mModifyPhoneTv.setText(AppUtils.getMaskedPhone());

        ImageUtil.loadImageWithPlaceholder(activity, UserState.iconUrl,
                R.drawable.default_photo, mModifyPhotoIv);
        mModifyInfoNameEt.setText(UserState.nickname);
        // Puts the cursor after the current nickname; UserState.nickname must not be null here or
        // length() throws.
        mModifyInfoNameEt.setSelection(UserState.nickname.length());
        mModifyInfoNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After unbind the button field is null, so text changes that arrive then are
                // ignored.
                if (mModifyNameBtn != null) {
                    if (s.length() > 0) {
                        mModifyNameBtn.setVisibility(View.VISIBLE);
                    } else {
                        mModifyNameBtn.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_me_modify_photo)
    public void modifyPhoto() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        handlePermissionResult((Boolean) obj);
                    }

                    private void handlePermissionResult(Boolean hasPermission) {
                        if (hasPermission) {
                            openPictureSelector();
                        } else {
                            ToastUtil.showToast(R.string.please_grant_permission);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_me_modify_info_name_submit)
    public void submit() {
        String nickName = getTrimmedText(mModifyInfoNameEt);
        if (TextUtils.isEmpty(nickName)) {
            showMessage(AppUtils.getString(R.string.input_can_not_empty));
            return;
        }
        KeyboardUtil.hideKeyboard(mModifyInfoNameEt, activity);
        mModifyInfoNameEt.setClickable(false);

        updateType = 0;
        presenter.updateUserInfo(AccountPrefs.getInstance().getToken(),
                nickName, null);
    }

    /**
     * Uploads the file at imagePath to the bucket in param under the key dir plus file name, for
     * example dir "a/" and file "p.jpg" give "a/p.jpg". On success it asks the presenter to store
     * that key as the new icon. A new OSS client is built for each upload.
     */
    private void uploadImage(final ResultUploadParam param) {
        // 服务访问域名
        String endPoint = param.getHost();

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // 在OSSCustomSignerCredentialProvider中自定义签名
        OSSCustomSignerCredentialProvider provider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                presenter.getSignature(
                        AccountPrefs.getInstance().getToken(), content);
                return "OSS " + param.getAccessid() + ":" + UserState.accountKey;
            }
        };

        OSS oss = new OSSClient(AppUtils.getContext(), endPoint, provider, conf);

        File file = new File(imagePath);
        String fileName = file.getName();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(param.getBucket(),
                param.getDir() + fileName, file.getPath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                handleProgress(request, currentSize, totalSize);
            }

            // Progress is received here but nothing is shown.
            private void handleProgress(PutObjectRequest request,
                                        long currentSize, long totalSize) {
            }
        });

        // The upload runs asynchronously; the callbacks below fire once it ends.
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        onUploadSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion, ServiceException serviceException) {
                        onUploadFailure(request, clientExcepion, serviceException);
                    }

                    private void onUploadSuccess(PutObjectRequest request,
                                                 PutObjectResult result) {
                        // Set before the request so that showUserInfo takes the icon branch; the
                        // object key, not a full URL, is sent as icon_url.
                        updateType = 1;
                        presenter.updateUserInfo(
                                AccountPrefs.getInstance().getToken(), null,
                                request.getObjectKey());
                    }

                    // Failures are only logged: the user gets no message and no update request is
                    // made.
                    private void onUploadFailure(PutObjectRequest request,
                                                 ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            Log.e("====error", String.valueOf(clientExcepion.getMessage()));
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("====ErrorCode", serviceException.getErrorCode());
                            Log.e("====RequestId", serviceException.getRequestId());
                            Log.e("====HostId", serviceException.getHostId());
                            Log.e("====RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        setToolbarTitle(R.string.modify_info);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the four view fields.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ArrayList<String> strArray = data
                            .getStringArrayListExtra("result");// 从返回数据中得到选中图片的路径
                    imagePath = strArray.get(0);
                    // 上传图片
                    presenter.getUploadParam(AccountPrefs.getInstance()
                            .getToken());
                }
            }
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector
                        .obtainMultipleResult(data);
                imagePath = selectList.get(0).getCompressPath();
                // 上传图片
                presenter.getUploadParam(AccountPrefs.getInstance().getToken());
            }
        }
    }

    /**
     * 图片选择器
     */
    private void openPictureSelector() {
        // Single image selection with camera, crop and compression enabled, cropped to a 1:1
        // ratio. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .minimumCompressSize(100)
                .cropWH(960, 720)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .isDragFrame(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showUploadParam(ResultUploadParam resultParamBean) {
        // Receiving upload parameters starts the upload at once with the stored imagePath.
        uploadImage(resultParamBean);
    }

    @Override
    public void showUserInfo(ResultUserInfo userInfo) {
        // updateType selects the branch: 0 follows submit, 1 follows a successful avatar upload.
        // Either way UserState is updated from the server's reply, not from the local input.
        if (updateType == 0) {
            // The button is hidden after a successful save even though the name field still holds
            // text.
            mModifyNameBtn.setVisibility(View.GONE);
            UserState.nickname = userInfo.getNickname();
        } else {
            UserState.iconUrl = userInfo.getIcon_url();
            Glide.with(activity).load(userInfo.getIcon_url())
                    .into(mModifyPhotoIv);
            // 保存图片成功删除所有的缓存
            PictureFileUtils.deleteExternalCacheDirFile(AppUtils.getContext());
        }
        showMessage(AppUtils.getString(R.string.modify_success));
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

}
