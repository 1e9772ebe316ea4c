/*
 * Binds WebViewActivity's annotated fields to views by id and attaches debounced click listeners
 * that call share and clickBack; unbind undoes all of it. Each lookup is required, so a layout
 * missing any of the ids fails at binding time. A binding can be unbound only once, since a second
 * call throws.
 */
package com.belvenor.box.common.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View shareView;
    private View backView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The window's decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.srlWebView = Utils.findRequiredViewAsType(source, R.id.srl_webView, "field 'srlWebView'", SwipeRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTitleTv'", TextView.class);
        // One lookup of iv_toolbar_share serves both the ivShare field and the share click, and
        // the view is kept in shareView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.iv_toolbar_share, "field 'ivShare' and method 'share'");
        target.ivShare = Utils.castView(view, R.id.iv_toolbar_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind hits the exception above rather than
        // clearing fields again.
        this.target = null;

        target.srlWebView = null;
        target.webView = null;
        target.mTitleTv = null;
        target.ivShare = null;

        // Listeners are removed so the views stop holding references to the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
