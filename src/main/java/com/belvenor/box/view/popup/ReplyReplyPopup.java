/*
 * Bottom popup for replying to an existing reply. It shows an edit box whose hint names the
 * reply's target user and opens the soft keyboard after a short delay. On publish it hands the
 * current user's id, the target reply id and the trimmed text to the ReplyCallback. Dismissing
 * schedules the keyboard to hide while the popup closes.
 */
package com.belvenor.box.view.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultTopicReplyInfo;
import com.belvenor.box.util.KeyboardUtil;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.info.gamecommunity.webview.ReplyCallback;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 回复回复
 */
public class ReplyReplyPopup extends BottomPopupView implements View.OnClickListener {

    private Activity activity;
    private ResultTopicReplyInfo replyInfo;
    private EditText contentEdit;
    private TextView publishView;
    private ReplyCallback replyListener;

    public ReplyReplyPopup(@NonNull Context context, ResultTopicReplyInfo info, ReplyCallback replyListener) {
        super(context);
        this.replyInfo = info;
        this.replyListener = replyListener;
        // The context is cast to Activity, so the popup must be built from an Activity context;
        // the activity is then used to run keyboard changes on its UI thread.
        activity = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_popup_reply_reply;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentEdit = findViewById(R.id.edt_reply_reply_content);
        publishView = findViewById(R.id.tv_reply_reply_publish);
        publishView.setOnClickListener(this);
        // The hint is replaced only when a target nickname exists; otherwise the layout's own hint
        // stays.
        if(!TextUtils.isEmpty(replyInfo.getToNickname())){
            contentEdit.setHint(String.format(AppUtils.getString(R.string.reply_user_hint), replyInfo.getToNickname()));
        }
        // 延时显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard is requested 300 ms after onCreate, and the request is routed
                // through the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showKeyboard(contentEdit, activity);
                    }
                });
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_reply_reply_publish){
            String content = contentEdit.getText().toString().trim();
            // Concatenating with "" turns the id into its string form, whatever its declared type.
            String replyId = replyInfo.getToReplyId() + "";
            // The text is trimmed first, so input of only spaces counts as empty and shows a toast
            // instead of submitting.
            if(TextUtils.isEmpty(content)){
                ToastUtil.showToast(R.string.reply_can_not_empty);
            } else {
                // UserState.userId is read at click time, so the id in effect at the moment of
                // publishing is sent.
                replyListener.submitReplyReply(UserState.userId, replyId, content);
            }
        }
    }

    private void hideKeyboardDelayed(){
        // 延时隐藏键盘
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
    public void dismiss() {
        // The hide is only scheduled 300 ms ahead, while super.dismiss runs at once, so the popup
        // starts closing before the keyboard is hidden.
        hideKeyboardDelayed();
        super.dismiss();
    }

}
