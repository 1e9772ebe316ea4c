/*
 * Screen for writing a new community topic or editing an existing one, made of a label picked from
 * a flow of tags, a title, and a rich-text body whose images upload in the background. onCreate
 * reads the community and optional topic from the arguments and loads any saved draft for that
 * community. setupViews and setupEditor then fill the form from the topic, or otherwise from the
 * draft. Submitting validates the input, shows a progress dialog and polls once a second until
 * every image upload has succeeded, then hands the request to the presenter, whose callbacks reset
 * the submit state. When the view is destroyed while writing a new topic, the form is saved as a
 * draft, or the draft is deleted after a successful post, and pending polls and uploads are
 * cancelled.
 */
package com.belvenor.box.info.gamecommunity.publish;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseFragment;
import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.bean.ResultPostTopic;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.bean.TopicPublishBean;
import com.belvenor.box.info.gamecommunity.CommunityTitleNavAdapter;
import com.belvenor.box.network.upload.ImageUploadTask;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.view.FlowLayoutManager;
import com.belvenor.box.view.decoration.DecorationTopicPublishTag;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.litepal.LitePal;

/**
 * 发帖
 */
public class GameCommunityTopicPublishFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, GameCommunityTopicPublishContract.PublishView {
    public static final String COMMUNITY_DETAIL_KEY = "KEY_COMMUNITY_DETAIL";
    public static final String TOPIC_DETAIL_KEY = "KEY_TOPIC_DETAIL";
    /**
     * Limit for the editor body, used both by the editor itself and by the check in submitTopic.
     */
    private static final int MAX_TEXT_LENGTH = 3000;
    /**
     * Number of one-second waits for image uploads before submitting gives up, so a submit waits
     * about ten seconds at most.
     */
    private static final int MAX_RETRY_COUNT = 10;//最大的重试次数
    @BindView(R.id.rv_topic_publish_tag)
    RecyclerView rvTopicPublishTag;
    @BindView(R.id.tv_topic_publish_show_keyboard)
    TextView tvTopicPublishShowKeyboard;
    @BindView(R.id.iv_topic_publish_show_keyboard)
    ImageView ivTopicPublishShowKeyboard;
    @BindView(R.id.edt_topic_publish_title)
    EditText edtTopicPublishTitle;
    @BindView(R.id.tv_topic_publish_title_num)
    TextView tvTopicPublishTitleNum;
    @BindView(R.id.edt_topic_publish_content)
    RichTextEditor richTextEditor;
    private Unbinder unbinder;
    private GameCommunityTopicTagAdapter tagAdapter;
    private ResultCommunityDetail.DataBean communityDetail;
    private GameCommunityTopicPublishPresenter presenter;
    private boolean isEditingTopic = false;//是否正在编辑
    /**
     * Zero means no label is chosen yet, and submitTopic refuses to post in that state.
     */
    private int labelId = 0;
    /**
     * Keyed by image Uri so that cancelUpload and onDestroyView can reach the task that belongs to
     * each image; entries are not removed when a task finishes.
     */
    private Map<Uri, AsyncTask> uploadTasks = new HashMap<>();
    /**
     * Last body length reported by the editor's length listener, checked before submitting.
     */
    private int currentTextLength = 0;//当前文本长度
    /**
     * Set for the whole submit, including the upload wait and the network call, so repeated taps
     * do not start a second post.
     */
    private boolean isSubmitting;//是否正在发帖
    /**
     * Counts the delayed re-checks made by postTopicWhenReady and is cleared by resetSubmitState.
     */
    private int retryCount;//失败的次数
    /**
     * Main-thread handler that runs the upload re-checks; its callbacks are removed in
     * onDestroyView.
     */
    private Handler handler = new Handler();
    private String communityId;
    /**
     * Draft saved earlier for this community, or null if none exists.
     */
    private TopicPublishBean draft;
    /**
     * Decides in saveDraft whether the draft is written or deleted.
     */
    private boolean published;//标记是否已经发帖成功了
    /**
     * Folder for images taken or compressed for this community; it is removed after a successful
     * post or edit.
     */
    private String mediaDirPath;
    private ProgressDialog progressDialog;
    private ResultTopicDetail.DataBean topicDetail;

    /**
     * A null topicDetail opens the screen for a new topic, and a non-null one opens it for editing
     * that topic.
     */
    public static GameCommunityTopicPublishFragment newInstance(ResultCommunityDetail.DataBean communityDetail, ResultTopicDetail.DataBean topicDetail) {
        GameCommunityTopicPublishFragment fragment = new GameCommunityTopicPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COMMUNITY_DETAIL_KEY, communityDetail);
        bundle.putSerializable(TOPIC_DETAIL_KEY, topicDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityDetail = (ResultCommunityDetail.DataBean) getArguments().getSerializable(COMMUNITY_DETAIL_KEY);
        topicDetail = (ResultTopicDetail.DataBean) getArguments().getSerializable(TOPIC_DETAIL_KEY);

        // Only the presence of a topic switches the screen into edit mode.
        if (topicDetail != null) {
            isEditingTopic = true;
        }
        // setupViews reads the labels from communityDetail, so the view setup relies on this
        // argument being present.
        if (communityDetail != null) {
            communityId = communityDetail.getId() + "";
            mediaDirPath = CommunityTitleNavAdapter.TOPIC_IMAGE_DIR + communityId;
            // Looks up the first stored draft whose community_id matches, so each community keeps
            // at most one draft in use.
            draft = LitePal.where("community_id = ?", communityId).findFirst(TopicPublishBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.info_fragment_game_community_topic_publish, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Sets the flag inherited from BaseFragment to mark that the bound views are ready.
        isViewPrepared = true;
        setupViews();
        return rootView;
    }

    private void setupViews() {
        presenter = new GameCommunityTopicPublishPresenter(this);
        // The flow layout wraps the tags onto as many rows as needed.
        rvTopicPublishTag.setLayoutManager(new FlowLayoutManager(getContext(), true));
        rvTopicPublishTag.addItemDecoration(new DecorationTopicPublishTag());
        tagAdapter = new GameCommunityTopicTagAdapter(communityDetail.getLabels());
        tagAdapter.bindToRecyclerView(rvTopicPublishTag);
        tagAdapter.setOnItemClickListener(this);

        edtTopicPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshes the title counter after every edit using the current character count.
                tvTopicPublishTitleNum.setText(String.format(AppUtils.getString(R.string.thirty_num_format), editable.length() + ""));
            }
        });
        setupEditor();
        // Keeps the show or hide keyboard button in step with the real keyboard state, including
        // when the user dismisses it by other means.
        KeyboardVisibilityEvent.setEventListener(activity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                updateKeyboardToggle(isOpen);
            }
        });

        AppUtils.setupEditText(activity, edtTopicPublishTitle);
        //页面加载延迟弹出输入框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after a 300 ms delay so the page has loaded before the keyboard is shown
                // for the title.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtil.showKeyboard(activity, edtTopicPublishTitle);
                    }
                });
            }
        }, 300);
    }

    private void setupEditor() {
        // The editor enforces this total length and reports changes through the listener set
        // below.
        richTextEditor.setTotalMaxTextLength(MAX_TEXT_LENGTH);
        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, final Uri imgUri) {
                RequestOptions imgConfig = new RequestOptions().centerCrop();
                Glide.with(AppUtils.getContext())
                        .load(imgUri)
                        .apply(imgConfig)
                        .into(imageView);
            }
        });

        richTextEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(Uri uri, IUploadEngine.UploadProgressListener resultListener) {
                // Each image inserted in the editor starts its own upload task, which reports
                // progress back to the editor through resultListener.
                ImageUploadTask task = new ImageUploadTask(activity, uri, resultListener);
                uploadTasks.put(uri, task);
                task.execute();
            }

            @Override
            public void cancelUpload(Uri uri) {
                // Tasks that are already cancelled are left alone, and a Uri without a task is
                // ignored.
                AsyncTask task = uploadTasks.get(uri);
                if (null != task && !task.isCancelled()) {
                    task.cancel(true);
                }
            }
        });

        richTextEditor.setOnMaxTextLengthListener(new RichTextEditor.OnMaxTextLengthListener() {
            @Override
            public void onTextLengthChanged(int textCount) {
                currentTextLength = textCount;
                // Shows the limit warning once the count reaches the maximum, for example at
                // exactly 3000 characters; submitting is blocked only above it.
                if (textCount >= MAX_TEXT_LENGTH) {
                    ToastUtil.showToast(R.string.word_num_upper_limit_tips);
                }
            }
        });

        // In edit mode the topic overrides any draft, and the draft is not loaded at all.
        if (isEditingTopic) {
            labelId = topicDetail.getTopic().getForum_label_id();
            // Finds the index of the topic's label among the community labels so the matching tag
            // shows as selected; if none matches, labelId is still kept.
            for (int i = 0; i < communityDetail.getLabels().size(); i++) {
                if (communityDetail.getLabels().get(i).getId() == labelId) {
                    tagAdapter.setSelectedPosition(i);
                    break;
                }
            }
            edtTopicPublishTitle.setText(topicDetail.getTopic().getTitle());
            richTextEditor.setHtmlContent(topicDetail.getTopic().getContent());
        } else {
            if (draft != null) {
                edtTopicPublishTitle.setText(draft.getTitle());
                // An HTML body with no real content is not loaded, which leaves the editor in its
                // initial state.
                if (!AppUtils.isHtmlEmpty(draft.getHtmlContent())) {
                    richTextEditor.setHtmlContent(draft.getHtmlContent());
                }
            }
        }
    }

    private void updateKeyboardToggle(boolean isVisible) {
        if (isVisible) {
            tvTopicPublishShowKeyboard.setText(R.string.hide_keyboard);
            ivTopicPublishShowKeyboard.setImageResource(R.drawable.ic_triangle_down_blue);
        } else {
            tvTopicPublishShowKeyboard.setText(R.string.show_keyboard);
            ivTopicPublishShowKeyboard.setImageResource(R.drawable.ic_triangle_up_blue);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_topic_publish, R.id.ll_topic_publish_show_keyboard, R.id.iv_topic_publish_bold, R.id.iv_topic_publish_add_image})
    public void onViewClicked(View view) {
        // All five buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_topic_publish:
                submitTopic(edtTopicPublishTitle.getText().toString(), richTextEditor.getHtmlContent());
                break;
            case R.id.ll_topic_publish_show_keyboard:
                toggleKeyboard();
                break;
            case R.id.iv_topic_publish_bold:
                richTextEditor.toggleBoldSelectText();
                break;
            case R.id.iv_topic_publish_add_image:
                // Storage and camera permissions are both needed because the picker can take a
                // photo and writes compressed files to disk.
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            openImagePicker();
                        } else {
                            ToastUtil.showToast(R.string.please_grant_permission);
                        }
                    }
                });
                break;
        }
    }

    private void submitTopic(String title, String content) {
        // Checks run in order: length, a submit already in progress, login, label, then empty
        // title or body.
        if (currentTextLength > MAX_TEXT_LENGTH) {
            ToastUtil.showToast(R.string.word_num_upper_limit_tips);
            return;
        }
        if (isSubmitting) {
            return;
        }
        // Without a token the login screen opens and nothing is submitted.
        final String token = AccountPrefs.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            MeActivity.start(activity, MeActivity.SELECT_LOGIN);
            return;
        }
        if (labelId == 0) {
            ToastUtil.showToast(R.string.please_select_label);
            return;
        }

        // The title is trimmed before checking, so a title of only spaces counts as empty.
        if (TextUtils.isEmpty(title.trim()) || AppUtils.isHtmlEmpty(content.trim())) {
            ToastUtil.showToast(R.string.title_or_content_can_not_empty);
            return;
        }
        // The flag and dialog stay active until resetSubmitState runs from a presenter callback or
        // from the upload timeout.
        isSubmitting = true;
        progressDialog = ProgressDialog.show(activity, AppUtils.getString(R.string.please_hold_on), AppUtils.getString(R.string.loading));
        postTopicWhenReady(token, title, content);
    }

    /**
     * 判断图片是否都上传完毕，是则提交，否则等待
     */
    private void postTopicWhenReady(final String token, final String title, final String content) {
        // Posts only when the editor reports that every upload succeeded; otherwise it re-checks
        // after one second. For example, if uploads finish after 2.5 s, the post goes out on the
        // third re-check with retryCount at 3.
        if (RichTextEditor.UPLOAD_STATUS_SUCCESS == richTextEditor.getUploadStatus()) {
            if (isEditingTopic) {
                presenter.modifyTopic(token, topicDetail.getTopic().getId() + "", labelId, title, content);
            } else {
                presenter.postTopic(token, communityId, labelId, title, content);
            }
        } else {
            // After ten re-checks, retryCount equals the maximum and the submit ends with a
            // timeout toast instead of posting.
            if (retryCount == MAX_RETRY_COUNT) {
                ToastUtil.showToast(R.string.upload_image_time_out_tips);
                resetSubmitState();
            } else {
                retryCount++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postTopicWhenReady(token, title, content);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Shared by every way a submit ends, so the button works again and the next submit starts
     * counting from zero.
     */
    private void resetSubmitState() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        retryCount = 0;
        isSubmitting = false;
    }

    private void openImagePicker() {
        // The picker saves compressed images into this folder, so it is created first if it does
        // not exist.
        File mediaDir = new File(mediaDirPath);//自定义
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        // Single selection of one image, with the camera offered and GIFs allowed; images below
        // the 100 minimum size are not compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .minimumCompressSize(100)
                .compressSavePath(mediaDirPath)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void toggleKeyboard() {
        // When opening the keyboard it targets the title if it has focus, otherwise the editor
        // field that currently has focus.
        if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
            UIUtil.hideKeyboard(activity);
        } else {
            if (edtTopicPublishTitle.isFocused()) {
                UIUtil.showKeyboard(activity, edtTopicPublishTitle);
            } else {
                UIUtil.showKeyboard(activity, richTextEditor.getCurrentFocusEdit());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Moves the highlight and records the label id that the submit will send.
        tagAdapter.setSelectedPosition(position);
        labelId = communityDetail.getLabels().get(position).getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other requests and cancelled picks.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode means the result holds one item.
            LocalMedia localMedia = selectList.get(0);
            // GIFs are inserted from the original file, while other images use the compressed copy
            // written to the media folder.
            if (localMedia.getPictureType().contains("gif")) {
                richTextEditor.insertImage(AppUtils.getUriFromFile(new File(localMedia.getPath())));
            } else {
                richTextEditor.insertImage(AppUtils.getUriFromFile(new File(localMedia.getCompressPath())));
            }
        }
    }

    @Override
    public void onPostTopicSuccess(ResultPostTopic response) {
        // Marks the post as done so that onDestroyView deletes the draft instead of saving it.
        resetSubmitState();
        published = true;
        AppUtils.deleteDir(mediaDirPath);
        // Reuses the failure callback only to reset state again and show the success message.
        onPostTopicFailed(AppUtils.getString(R.string.post_success_tips));
        // The new topic's page is opened with the user's token added as a query parameter, and
        // this screen then closes.
        String token = "&token=" + AccountPrefs.getInstance().getToken();
        String url = "https://community.example/box-h5/forum_article.html?id=" + response.getData().getId() + token;
        InfoActivity.startWithUrl(activity, url);
        activity.finish();
    }

    @Override
    public void onModifyTopicSuccess() {
        resetSubmitState();
        published = true;
        AppUtils.deleteDir(mediaDirPath);
        onPostTopicFailed(AppUtils.getString(R.string.modify_success));
        // Passes result code 1005 to the activity that opened this screen before it closes.
        activity.setResult(1005);
        activity.finish();
    }

    @Override
    public void onPostTopicFailed(String toast) {
        resetSubmitState();
        ToastUtil.showToast(toast);
    }

    private void saveDraft() {
        //未发帖成功时保存草稿，发帖成功后删除草稿
        if (!published) {
            // Reuses the loaded draft if there is one, so the record matched by community_id is
            // updated rather than duplicated.
            if (draft == null) {
                draft = new TopicPublishBean();
            }
            draft.setTitle(edtTopicPublishTitle.getText().toString());
            draft.setCommunity_id(communityId);
            draft.setHtmlContent(richTextEditor.getHtmlContent());
            draft.saveOrUpdate("community_id = ?", communityId);
        } else {
            // After a successful post or edit the stored draft is removed; if none was loaded,
            // nothing is deleted.
            if (draft != null) {
                draft.delete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only new topics keep drafts; edits to an existing topic are not saved on leaving. Saving
        // happens before unbind while the views can still be read.
        if (!isEditingTopic) {
            saveDraft();
        }
        super.onDestroyView();
        unbinder.unbind();
        // Stops pending upload re-checks so they do not run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        // Cancels every upload started from this screen, including ones that already finished,
        // which has no effect on those.
        Iterator<AsyncTask> it = uploadTasks.values().iterator();
        while (it.hasNext()) {
            AsyncTask task = it.next();
            task.cancel(true);
        }
    }
}
