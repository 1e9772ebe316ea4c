/*
 * Bottom popup for replying to a topic with a rich text editor that supports bold text and inline
 * images. A stored draft for the topic is loaded into the editor on create; on dismiss the draft
 * is saved, or deleted if the reply was discarded. Each inserted image is uploaded by its own
 * ImageUploadTask. Publishing polls once a second until the editor reports every upload finished,
 * then passes the HTML to the ReplyCallback. Images come from a gallery picker opened with request
 * code 188, whose result the host must pass to onActivityResult.
 */
package com.belvenor.box.view.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvenor.box.R;
import com.belvenor.box.bean.TopicReplyBean;
import com.belvenor.box.config.UserState;
import com.belvenor.box.network.upload.ImageUploadTask;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.info.gamecommunity.webview.ReplyCallback;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.info.gamecommunity.CommunityTitleNavAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.core.BottomPopupView;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.litepal.LitePal;

/**
 * 回复楼主
 */
@SuppressLint("CheckResult")
public class TopicReplyPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * This cap is given to the editor and checked again on publish; the editor's length listener
     * also shows a toast once the count reaches it.
     */
    private static final int MAX_TEXT_LENGTH = 1000;

    /**
     * The number of one-second waits for image uploads before a publish attempt gives up.
     */
    private static final int MAX_RETRY_COUNT = 10;

    private Activity activity;
    private String topicId;
    private String cacheDir;
    private ProgressDialog progressDialog;
    private TopicReplyBean topicReplyBean;

    private RichTextEditor editor;
    private TextView publishView;
    private ImageView addImageView, boldView;
    private ReplyCallback replyListener;

    /**
     * Keyed by image Uri so that the editor's cancelUpload can find the task for a given image.
     */
    private Map<Uri, AsyncTask> uploadTasks = new HashMap<>();
    /**
     * Counts the polls in the current publish attempt; resetUploadState sets it back to 0.
     */
    private int retryCount;
    /**
     * Set while a publish attempt is waiting or submitting, so further publish taps are ignored.
     */
    private boolean uploading;
    /**
     * The last length reported by the editor's listener; it stays 0 until the editor reports a
     * change.
     */
    private int textLength = 0;
    private Handler handler = new Handler();
    /**
     * Set by onDiscard. It makes dismiss close at once and makes saveDraft delete the stored draft
     * instead of saving it.
     */
    private boolean discarded = false;

    public TopicReplyPopup(@NonNull Context context, String topicId, ReplyCallback replyListener) {
        super(context);
        this.topicId = topicId;
        this.replyListener = replyListener;
        activity = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_popup_topic_reply;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Loads the first stored draft whose topic_id matches; this is null when no draft exists
        // yet.
        topicReplyBean = LitePal.where("topic_id = ?", topicId).findFirst(TopicReplyBean.class);
        // A per-topic folder that the picker writes compressed images into.
        cacheDir = CommunityTitleNavAdapter.DRAFT_CACHE_DIR + topicId;
        editor = findViewById(R.id.edt_topic_reply_content);
        publishView = findViewById(R.id.tv_topic_reply_publish);
        addImageView = findViewById(R.id.iv_topic_reply_add_image);
        boldView = findViewById(R.id.iv_topic_reply_bold);
        publishView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        boldView.setOnClickListener(this);
        initEditor();
    }

    private void initEditor(){
        editor.setTotalMaxTextLength(MAX_TEXT_LENGTH);
        editor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, Uri uri) {
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(AppUtils.getContext()).load(uri).apply(options).into(imageView);
            }
        });
        editor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(Uri uri, IUploadEngine.UploadProgressListener uploadCallback) {
                // Each inserted image gets its own task, keyed by Uri so cancelUpload
                // can cancel it.
                ImageUploadTask task = new ImageUploadTask(activity, uri, uploadCallback);
                uploadTasks.put(uri, task);
                task.execute();
            }

            @Override
            public void cancelUpload(Uri uri) {
                AsyncTask task = uploadTasks.get(uri);
                if(task != null){
                    if(!task.isCancelled()){
                        // cancel(true) may interrupt the running task. An already-cancelled task
                        // is left alone, and a Uri with no task is ignored.
                        task.cancel(true);
                    }
                }
            }
        });
        editor.setOnMaxTextLengthListener(new RichTextEditor.OnMaxTextLengthListener() {
            @Override
            public void onTextLengthChanged(int length) {
                textLength = length;
                // This fires on every change at or above the cap, so typing at the limit shows the
                // toast again each time.
                if(length >= MAX_TEXT_LENGTH){
                    ToastUtil.showToast(R.string.word_num_upper_limit_tips);
                }
            }
        });
        // Draft HTML is applied only when AppUtils.isHtmlEmpty reports content, so an empty draft
        // leaves the editor blank.
        if(topicReplyBean != null && !AppUtils.isHtmlEmpty(topicReplyBean.getHtmlContent())){
            editor.setHtmlContent(topicReplyBean.getHtmlContent());
        }
        showKeyboardDelayed(300);
    }

    /**
     * 显示软键盘
     */
    private void showKeyboardDelayed(int delayMillis) {
        // 延时显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The keyboard targets whichever text block of the editor currently has
                        // focus, and the cursor is then moved to that block's end.
                        KeyboardUtil.showKeyboard(editor.getCurrentFocusEdit(), activity);
                        editor.getCurrentFocusEdit().setSelection(editor.getCurrentFocusEdit().length()); // 光标置于内容尾部
                    }
                });
            }
        }, delayMillis);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboardDelayed(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(activity);
                    }
                });
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_topic_reply_publish:{
                String htmlString = editor.getHtmlContent();
                submitReply(htmlString);
                break;
            }
            case R.id.iv_topic_reply_add_image:{
                checkPermissionAndPickImage();
                break;
            }
            case R.id.iv_topic_reply_bold:{
                editor.toggleBoldSelectText();
                break;
            }
        }
    }

    private void submitReply(String source){
        // Checks run in a fixed order: over the cap, already publishing, not logged in (which
        // opens the login screen), then empty content. The progress dialog appears only after all
        // of them pass.
        if(textLength > MAX_TEXT_LENGTH){
            ToastUtil.showToast(R.string.word_num_upper_limit_tips);
            return;
        }
        if(uploading){
            return;
        }
        final String userId = UserState.userId;
        if(TextUtils.isEmpty(userId)){ // 未登录
            MeActivity.start(activity, MeActivity.SELECT_LOGIN);
            return;
        }
        // The HTML is trimmed and checked with AppUtils.isHtmlEmpty; on failure a toast is shown
        // and nothing is sent.
        if(AppUtils.isHtmlEmpty(source.trim())){
            ToastUtil.showToast(R.string.reply_can_not_empty);
            return;
        }
        uploading = true;
        progressDialog = ProgressDialog.show(activity, AppUtils.getString(R.string.please_hold_on), AppUtils.getString(R.string.loading)); // 弹出加载进度条
        trySubmit(userId, source);
    }

    /**
     * 检测图片是否上传完成，完成则提交，最多重试10次
     */
    private void trySubmit(final String userId, final String source){
        // 编辑器上传状态 3 表示图片已全部上传完成
        if(RichTextEditor.UPLOAD_STATUS_SUCCESS == editor.getUploadStatus()) {
            // Here the dialog stays open and uploading stays true; dismiss clears both through
            // resetUploadState.
            replyListener.submitTopicReply(userId, topicId, source);
        } else {
            // Trace: the first check finds uploads pending at retryCount 0 and schedules another
            // check. After ten one-second waits retryCount is 10, so the eleventh check gives up,
            // about ten seconds after publish.
            if(retryCount == MAX_RETRY_COUNT){
                ToastUtil.showToast(R.string.upload_image_time_out_tips); // 提示图片上传超时
                // Closes the dialog and clears the counter and flag, so publish can be tapped
                // again.
                resetUploadState();
                return;
            }
            retryCount ++;
            // Posted on the handler field, which is bound to the thread that built the popup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    trySubmit(userId, source);
                }
            }, 1000);
        }
    }

    private void resetUploadState(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        retryCount = 0;
        uploading = false;
    }

    private void openImagePicker(){
        // The picker saves compressed copies into cacheDir, so the folder is created first.
        File dir = new File(cacheDir);
        if(!dir.exists()){
            dir.mkdirs();
        }
        // The result arrives in the host activity's onActivityResult with request code 188, not in
        // this popup directly.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)//是否使用拍照功能
                .enableCrop(false)//是否裁剪
                .compress(true)//是否压缩
                .isGif(true)//是否显示gif图片
                .minimumCompressSize(100)//小于最小值的图片不会被压缩
                .compressSavePath(cacheDir)//压缩图片保存地址
                .selectionMode(1)//单选
                .forResult(188);//结果回调onActivityResult code
    }

    public void onDiscard(){
        // Setting discarded first makes dismiss skip the keyboard check and makes saveDraft delete
        // the draft.
        discarded = true;
        dismiss();
    }

    /**
     * The host must call this with its activity result. Only request code 188 with RESULT_OK
     * inserts an image, and only the first selected item is used.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 188){
            if(resultCode == Activity.RESULT_OK){
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = images.get(0);

                // GIFs are inserted from their original path; other images come from the
                // compressed copy the picker saved in cacheDir.
                if(media.getPictureType().contains("gif")){
                    editor.insertImage(AppUtils.getUriFromFile(new File(media.getPath())));
                } else {
                    editor.insertImage(AppUtils.getUriFromFile(new File(media.getCompressPath())));
                }
                // The keyboard is reopened 500 ms later on the focused text block.
                showKeyboardDelayed(500);
            }
        }
    }

    @Override
    public void dismiss() {
        // If the keyboard is up and the reply was not discarded, the first dismiss only hides the
        // keyboard and the popup stays open. A later dismiss, once the keyboard is gone, resets
        // upload state, saves the draft and closes.
        if(!discarded && KeyboardVisibilityEvent.isKeyboardVisible(activity)){
            hideKeyboardDelayed();
        } else {
            hideKeyboardDelayed();
            resetUploadState();
            saveDraft();
            super.dismiss();
        }
    }

    private void checkPermissionAndPickImage() {
        // After 300 ms the keyboard is hidden on the UI thread, then storage and camera
        // permissions are requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(activity);
                        new RxPermissions(activity)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // RxPermissions emits a Boolean for this request; the
                                        // picker opens only when it is true, otherwise a toast
                                        // asks for the permission.
                                        onPermissionResult((Boolean) o);
                                    }

                                    public void onPermissionResult(Boolean isGranted) {
                                        if (isGranted) {
                                            openImagePicker();
                                        } else {
                                            ToastUtil.showToast(R.string.please_grant_permission);
                                        }
                                    }
                                });
                    }
                });
            }
        }, 300);
    }

    private void saveDraft(){
        // A kept draft overwrites the row for this topic with the editor's current HTML, matched
        // through saveOrUpdate on topic_id. A discarded draft removes the loaded row, and nothing
        // happens if no row was loaded.
        if(!discarded){
            if(topicReplyBean == null){
                topicReplyBean = new TopicReplyBean();
            }
            topicReplyBean.setTopic_id(topicId);
            topicReplyBean.setHtmlContent(editor.getHtmlContent());
            topicReplyBean.saveOrUpdate("topic_id = ?", topicId);
        } else {
            if(topicReplyBean != null){
                topicReplyBean.delete();
            }
        }
    }
}
