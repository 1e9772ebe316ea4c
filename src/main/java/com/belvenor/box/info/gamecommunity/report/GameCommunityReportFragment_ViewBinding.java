/*
 * Connects the fragment's annotated fields and click handler to the inflated layout: the
 * constructor looks up the reason list and content editor and routes clicks on the back and submit
 * views to onViewClicked, and unbind reverses each of these steps, keeping the two click views in
 * fields only so their listeners can be removed.
 */
package com.belvenor.box.info.gamecommunity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.belvenor.box.view.ScrollEditText;

/**
 * Description : GameCommunityReportFragment ViewBinding
 */
public class GameCommunityReportFragment_ViewBinding implements Unbinder {
    private GameCommunityReportFragment target;
    private View backView;
    private View submitView;

    @UiThread
    public GameCommunityReportFragment_ViewBinding(final GameCommunityReportFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field or method in the message.
        target.rvTopicReportReason = Utils.findRequiredViewAsType(source, R.id.rv_topic_report_reason, "field 'rvTopicReportReason'", RecyclerView.class);
        target.edtTopicReportContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_report_content, "field 'edtTopicReportContent'", ScrollEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores further clicks until the main thread runs its re-enable
        // post, so two taps in quick succession produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_topic_report_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommunityReportFragment target = this.target;
        // target serves as the bound flag: clearing it first makes a second unbind throw instead
        // of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTopicReportReason = null;
        target.edtTopicReportContent = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
