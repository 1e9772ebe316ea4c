/*
 * Bottom action menu for a topic or for one of its replies, offering collect, report, modify,
 * delete and open or close replies. The caller configures it through setOnlyDelete,
 * setTopicMenuBean and setReplyMenuBean before showing it. onCreate then hides or relabels rows
 * from those settings. Each row tap reports a TYPE_ constant to the listener before the popup
 * closes. The reply bean is applied after the topic bean and first hides every row, so when both
 * are set the reply's rules decide what shows.
 */
package com.belvenor.box.view.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultTopicDetailMenu;
import com.belvenor.box.bean.ResultTopicReplyMenu;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 查看帖子菜单
 */
public class SelectTopicMenuPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * These codes are passed to OnSelectMenuListener. The reply-state row reports either
     * TYPE_CLOSE_REPLY or TYPE_OPEN_REPLY, depending on whether the topic is locked.
     */
    public final static int TYPE_COLLECTION = 0;
    public final static int TYPE_REPORT = 1;
    public final static int TYPE_MODIFY = 2;
    public final static int TYPE_DELETE = 3;
    public final static int TYPE_CLOSE_REPLY = 4;
    public final static int TYPE_OPEN_REPLY = 5;

    private OnSelectMenuListener menuListener;
    private LinearLayout collectionLayout, reportLayout, modifyLayout, deleteLayout, replyStatesLayout;
    private ImageView collectionIcon, replyStatesIcon;
    private TextView collectionText, replyStatesText, cancelText;

    private ResultTopicDetailMenu topicMenuBean;
    private ResultTopicReplyMenu replyMenuBean;
    /**
     * Holds the action the reply-state row performs. It stays TYPE_CLOSE_REPLY unless a topic bean
     * marks the topic as locked.
     */
    private int replyStatesType = TYPE_CLOSE_REPLY;
    /**
     * When true, onCreate shows only the delete row and ignores both beans.
     */
    private boolean onlyDelete = false;

    public SelectTopicMenuPopup(@NonNull Context context) {
        super(context);
    }

    public void setOnlyDelete(boolean onlyDelete) {
        this.onlyDelete = onlyDelete;
    }

    public void setTopicMenuBean(ResultTopicDetailMenu bean){
        this.topicMenuBean = bean;
    }

    public void setReplyMenuBean(ResultTopicReplyMenu bean){
        this.replyMenuBean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_popup_select_topic_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        collectionLayout = findViewById(R.id.ll_topic_menu_collection);
        reportLayout = findViewById(R.id.ll_topic_menu_report);
        modifyLayout = findViewById(R.id.ll_topic_menu_modify);
        deleteLayout = findViewById(R.id.ll_topic_menu_delete);
        replyStatesLayout = findViewById(R.id.ll_topic_menu_reply_states);
        collectionIcon = findViewById(R.id.iv_topic_menu_collection);
        replyStatesIcon = findViewById(R.id.iv_topic_menu_reply_states);
        collectionText = findViewById(R.id.tv_topic_menu_collection);
        replyStatesText = findViewById(R.id.tv_topic_menu_reply_states);
        cancelText = findViewById(R.id.tv_topic_menu_cancel);

        // onlyDelete takes priority over both beans because the bean handling sits entirely in the
        // else branch.
        if(onlyDelete){
            collectionLayout.setVisibility(GONE);
            reportLayout.setVisibility(GONE);
            modifyLayout.setVisibility(GONE);
            deleteLayout.setVisibility(VISIBLE);
            replyStatesLayout.setVisibility(GONE);
        } else {
            // 话题信息
            if(topicMenuBean != null){
                // The topic owner loses the report row but keeps modify, delete and the
                // reply-state row. For anyone else, modify, delete and the reply-state row are
                // hidden instead.
                if(topicMenuBean.isIsTopicOwner()){ //作者
                    reportLayout.setVisibility(GONE);
                } else { // 非作者
                    modifyLayout.setVisibility(GONE);
                    deleteLayout.setVisibility(GONE);
                    replyStatesLayout.setVisibility(GONE); //非作者无回复操作
                }
                // Collect works as a toggle: a favourited topic shows the cancel-collection icon
                // and text, otherwise the collect ones. The row still reports TYPE_COLLECTION in
                // both cases.
                if(topicMenuBean.isFavorited()){ // 已收藏
                    collectionIcon.setImageResource(R.drawable.ic_collection_cacel_gray);
                    collectionText.setText(R.string.collection_cancel);
                } else { // 未收藏
                    collectionIcon.setImageResource(R.drawable.ic_collection_gray);
                    collectionText.setText(R.string.collection_topic);
                }
                // The row offers the opposite of the current state. A locked topic gets "allow
                // reply" and reports TYPE_OPEN_REPLY; an open topic gets "close reply" and reports
                // TYPE_CLOSE_REPLY.
                if(topicMenuBean.isLocked()){ //已关闭回复
                    replyStatesType = TYPE_OPEN_REPLY;
                    replyStatesIcon.setImageResource(R.drawable.ic_open_reply_gray);
                    replyStatesText.setText(R.string.allow_reply);
                } else { //允许回复
                    replyStatesType = TYPE_CLOSE_REPLY;
                    replyStatesIcon.setImageResource(R.drawable.ic_close_reply_gray);
                    replyStatesText.setText(R.string.close_reply);
                }
            }

            // 回复信息
            if(replyMenuBean != null){
                // Every row is hidden first, so exactly one row remains: delete for the reply's
                // owner, report for anyone else. This holds whatever the topic block set earlier.
                collectionLayout.setVisibility(GONE);
                reportLayout.setVisibility(GONE);
                modifyLayout.setVisibility(GONE);
                deleteLayout.setVisibility(GONE);
                replyStatesLayout.setVisibility(GONE);
                if(replyMenuBean.isIsReplyOwner()){
                    deleteLayout.setVisibility(VISIBLE);
                } else {
                    reportLayout.setVisibility(VISIBLE);
                }
            }
        }
        // Listeners are attached to every row whether or not it ended up visible.
        collectionLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        modifyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        replyStatesLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case and only dismiss runs for it. Every other row calls the listener
        // first, so a listener must be set before the user taps a row.
        switch (v.getId()){
            case R.id.ll_topic_menu_collection:{
                menuListener.onMenuSelected(TYPE_COLLECTION);
                break;
            }
            case R.id.ll_topic_menu_report:{
                menuListener.onMenuSelected(TYPE_REPORT);
                break;
            }
            case R.id.ll_topic_menu_modify:{
                menuListener.onMenuSelected(TYPE_MODIFY);
                break;
            }
            case R.id.ll_topic_menu_delete:{
                menuListener.onMenuSelected(TYPE_DELETE);
                break;
            }
            case R.id.ll_topic_menu_reply_states:{
                // Reports the value chosen in onCreate rather than a fixed code.
                menuListener.onMenuSelected(replyStatesType);
                break;
            }
        }
        dismiss();
    }

    public void setOnSelectMenuListener(OnSelectMenuListener listener){
        this.menuListener = listener;
    }

    public interface OnSelectMenuListener {

        void onMenuSelected(int type);
    }
}
