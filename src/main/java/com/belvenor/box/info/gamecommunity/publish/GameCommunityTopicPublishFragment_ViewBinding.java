/*
 * Connects the fragment's view fields and click handlers to views in its inflated layout and
 * releases them again on unbind. The constructor looks up each required view by id and expected
 * type, stores it in the matching fragment field, and routes clicks on five views to
 * onViewClicked. unbind clears those fields and listeners once, and throws if it is called a
 * second time.
 */
package com.belvenor.box.info.gamecommunity.publish;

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

import io.github.yedaxia.richeditor.RichTextEditor;

public class GameCommunityTopicPublishFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; set to null once unbinding is done.
     */
    private GameCommunityTopicPublishFragment fragment;
    /**
     * The five click views are kept so their listeners can be removed in unbind.
     */
    private View backView;
    private View submitView;
    private View showKeyboardView;
    private View boldView;
    private View addImageView;

    @UiThread
    public GameCommunityTopicPublishFragment_ViewBinding(GameCommunityTopicPublishFragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup fails with an error naming the field if the view is missing or has another
        // type, so the layout must contain every id used here.
        fragment.rvTopicPublishTag = Utils.findRequiredViewAsType(source, R.id.rv_topic_publish_tag, "field 'rvTopicPublishTag'", RecyclerView.class);
        fragment.tvTopicPublishShowKeyboard = Utils.findRequiredViewAsType(source, R.id.tv_topic_publish_show_keyboard, "field 'tvTopicPublishShowKeyboard'", TextView.class);
        fragment.ivTopicPublishShowKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_topic_publish_show_keyboard, "field 'ivTopicPublishShowKeyboard'", ImageView.class);
        fragment.edtTopicPublishTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_publish_title, "field 'edtTopicPublishTitle'", EditText.class);
        fragment.tvTopicPublishTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_publish_title_num, "field 'tvTopicPublishTitleNum'", TextView.class);
        fragment.richTextEditor = Utils.findRequiredViewAsType(source, R.id.edt_topic_publish_content, "field 'richTextEditor'", RichTextEditor.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener from ButterKnife guards against rapid double taps, such as
        // posting the same topic twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topic_publish, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_topic_publish_show_keyboard, "method 'onViewClicked'");
        showKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_publish_bold, "method 'onViewClicked'");
        boldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_publish_add_image, "method 'onViewClicked'");
        addImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommunityTopicPublishFragment binder = fragment;
        // A cleared fragment reference marks that unbinding already happened, so a second call
        // fails at once.
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
        // Nulling the fields stops the fragment holding views after its view is destroyed; code
        // that runs later and reads them gets null.
        binder.rvTopicPublishTag = null;
        binder.tvTopicPublishShowKeyboard = null;
        binder.ivTopicPublishShowKeyboard = null;
        binder.edtTopicPublishTitle = null;
        binder.tvTopicPublishTitleNum = null;
        binder.richTextEditor = null;
        // Listeners are removed before each reference is dropped, so the views no longer call back
        // into the fragment.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        showKeyboardView.setOnClickListener(null);
        showKeyboardView = null;
        boldView.setOnClickListener(null);
        boldView = null;
        addImageView.setOnClickListener(null);
        addImageView = null;
    }
}
