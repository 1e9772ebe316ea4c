/*
 * Binds a search-topic fragment's view fields and its toolbar back button to views found in a
 * given root view. The constructor looks up four required views by id and sets a debounced click
 * listener that calls onViewClicked on the target. unbind reverses this: it clears those fields,
 * removes the listener and drops the target. It must be called at most once after construction.
 */
package com.belvenor.box.common.search.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchTopicFragment_ViewBinding implements Unbinder {
	private SearchTopicFragment target;

	/**
	 * Kept so unbind can remove the click listener set on it.
	 */
	private View toolbarBackView;

	@UiThread
	public SearchTopicFragment_ViewBinding(final SearchTopicFragment target, View source) {
		this.target = target;

		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
		target.tvSearchDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_search_details_tips, "field 'tvSearchDetailsTips'", TextView.class);
		target.rvSearchTopic = Utils.findRequiredViewAsType(source, R.id.rv_search_topic, "field 'rvSearchTopic'", RecyclerView.class);
		// Looked up by srl_my_topic, so the layout passed in must contain a view with that id.
		target.srlSearchTopic = Utils.findRequiredViewAsType(source, R.id.srl_my_topic, "field 'srlSearchTopic'", SwipeRefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
		toolbarBackView = view;
		// Debouncing keeps rapid repeated taps from calling onViewClicked more than once in quick
		// succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchTopicFragment target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edtSearch = null;
		target.tvSearchDetailsTips = null;
		target.rvSearchTopic = null;
		target.srlSearchTopic = null;

		toolbarBackView.setOnClickListener(null);
		toolbarBackView = null;
	}
}
