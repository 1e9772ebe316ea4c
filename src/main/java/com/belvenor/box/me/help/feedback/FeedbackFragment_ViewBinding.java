/*
 * Connects the feedback fragment's layout to its fields and click handling. The constructor looks
 * up eight views by id into the fragment's fields. It attaches a debouncing click listener to six
 * more, each forwarding to the fragment's onViewClicked, which must tell them apart by the view it
 * receives. unbind reverses all of this and may run only once after construction. Every lookup is
 * required, so a layout missing any of these ids fails in the constructor rather than leaving a
 * null field.
 */
package com.belvenor.box.me.help.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * 意见反馈
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private FeedbackFragment target;

    /**
     * The six click targets are kept only so unbind can detach their listeners; the fragment never
     * receives them.
     */
    private View backView;
    private View submitView;
    private View question1Layout;
    private View question2Layout;
    private View question3Layout;
    private View question4Layout;

    /**
     * Must run on the main thread; source is the view tree searched for every id below.
     */
    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        // The string argument only feeds the exception message when the id is absent or the view
        // has another type.
        target.ivFeedbackQuestion1 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_question1, "field 'ivFeedbackQuestion1'", ImageView.class);
        target.ivFeedbackQuestion2 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_question2, "field 'ivFeedbackQuestion2'", ImageView.class);
        target.ivFeedbackQuestion3 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_question3, "field 'ivFeedbackQuestion3'", ImageView.class);
        target.ivFeedbackQuestion4 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_question4, "field 'ivFeedbackQuestion4'", ImageView.class);
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
        target.rvFeedbackPicture = Utils.findRequiredViewAsType(source, R.id.rv_feedback_picture, "field 'rvFeedbackPicture'", RecyclerView.class);
        target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);

        // Back, submit and the four question rows all share one handler, and the debouncing
        // listener means a quick double tap on submit reaches onViewClicked only once.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        question1Layout = Utils.findRequiredView(source, R.id.ll_question1, "method 'onViewClicked'");
        question1Layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        question2Layout = Utils.findRequiredView(source, R.id.ll_question2, "method 'onViewClicked'");
        question2Layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        question3Layout = Utils.findRequiredView(source, R.id.ll_question3, "method 'onViewClicked'");
        question3Layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        question4Layout = Utils.findRequiredView(source, R.id.ll_question4, "method 'onViewClicked'");
        question4Layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind throw
        // instead of repeating the cleanup.
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's references lets the old view tree be collected; code reading
        // these fields after unbind sees null.
        target.ivFeedbackQuestion1 = null;
        target.ivFeedbackQuestion2 = null;
        target.ivFeedbackQuestion3 = null;
        target.ivFeedbackQuestion4 = null;
        target.edtFeedback = null;
        target.rvFeedbackPicture = null;
        target.tvFeedbackNum = null;
        target.tvPicNum = null;

        // Listeners are removed before the fields are cleared, since each anonymous listener holds
        // the fragment and would keep it reachable from the views.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        question1Layout.setOnClickListener(null);
        question1Layout = null;
        question2Layout.setOnClickListener(null);
        question2Layout = null;
        question3Layout.setOnClickListener(null);
        question3Layout = null;
        question4Layout.setOnClickListener(null);
        question4Layout = null;
    }
}
