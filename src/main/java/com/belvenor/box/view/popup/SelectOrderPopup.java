/*
 * Bottom popup for choosing the sort order of a topic list, either by reply time or by post time.
 * The caller sets the current type and a listener before showing it. onCreate highlights the
 * current choice. Tapping either option reports its TYPE_ constant to the listener and closes the
 * popup; cancel only closes it.
 */
package com.belvenor.box.view.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.belvenor.box.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectOrderPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * These values are passed to setType and reported through OnSelectOrderListener.
     */
    public final static int TYPE_REPLY_TIME = 0;
    public final static int TYPE_POST_TIME = 1;

    /**
     * This is read only in onCreate, so setType must be called before the popup is first shown to
     * affect the highlight; the default of 0 highlights reply time.
     */
    private int selectedType;
    private TextView replyTimeView;
    private TextView postTimeView;
    private TextView cancelView;

    private OnSelectOrderListener orderListener;

    public SelectOrderPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_popup_select_order;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        replyTimeView = findViewById(R.id.tv_reply_topic_time);
        postTimeView = findViewById(R.id.tv_post_topic_time);
        cancelView = findViewById(R.id.tv_cancel);
        replyTimeView.setOnClickListener(this);
        postTimeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // The chosen option is drawn blue, 20sp and bold, and the other grey, 17sp and normal. Any
        // value other than TYPE_REPLY_TIME, such as 1 or 7, highlights post time.
        if(selectedType == TYPE_REPLY_TIME){
            replyTimeView.setTextColor(getContext().getResources().getColor(R.color.common_color_blue));
            replyTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            replyTimeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            postTimeView.setTextColor(getContext().getResources().getColor(R.color.common_color_999));
            postTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            postTimeView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            postTimeView.setTextColor(getContext().getResources().getColor(R.color.common_color_blue));
            postTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            postTimeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            replyTimeView.setTextColor(getContext().getResources().getColor(R.color.common_color_999));
            replyTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            replyTimeView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel view matches no case, so it falls through to dismiss without calling the
        // listener.
        switch (v.getId()){
            case R.id.tv_reply_topic_time:{
                orderListener.onOrderSelected(TYPE_REPLY_TIME);
                break;
            }
            case R.id.tv_post_topic_time:{
                orderListener.onOrderSelected(TYPE_POST_TIME);
                break;
            }
        }
        dismiss();
    }

    public void setType(int type){
        selectedType = type;
    }


    /**
     * This must be set before an option is tapped, because onClick calls the listener directly.
     */
    public void setOnSelectOrderListener(OnSelectOrderListener listener){
        this.orderListener = listener;
    }

    public interface OnSelectOrderListener {

        public void onOrderSelected(int type);
    }
}
