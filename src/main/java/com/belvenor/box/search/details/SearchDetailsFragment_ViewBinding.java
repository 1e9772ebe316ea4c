/*
 * Wires SearchDetailsFragment's nine views for ButterKnife. For each of the game, gift and article
 * sections it finds the container, the RecyclerView and the expand text, and gives the expand text
 * a click listener. The three clickable views have their own fields, because unbind nulls the
 * fragment's fields first and still needs them to remove the listeners. unbind throws
 * IllegalStateException when called a second time.
 */
package com.belvenor.box.search.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class SearchDetailsFragment_ViewBinding implements Unbinder {
  private SearchDetailsFragment target;

  private View gameWholeView;

  private View giftWholeView;

  private View articleWholeView;

  @UiThread
  public SearchDetailsFragment_ViewBinding(final SearchDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mGameLl = Utils.findRequiredViewAsType(source, R.id.search_details_game_ll, "field 'mGameLl'", LinearLayout.class);
    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.search_details_game_rv, "field 'mGameRv'", RecyclerView.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing or wrongly typed view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.search_details_game_whole_tv, "field 'mGameWholeTv' and method 'openWholeGame'");
    target.mGameWholeTv = Utils.castView(view, R.id.search_details_game_whole_tv, "field 'mGameWholeTv'", TextView.class);
    gameWholeView = view;
    // OpenGameListener, OpenGiftListener and OpenArticleListener each get this binding and the
    // fragment. The methods named in the descriptions are the fragment's openWhole methods.
    view.setOnClickListener(new OpenGameListener(this, target));
    target.mGiftLl = Utils.findRequiredViewAsType(source, R.id.search_details_gift_ll, "field 'mGiftLl'", LinearLayout.class);
    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.search_details_gift_rv, "field 'mGiftRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_details_gift_whole_tv, "field 'mGiftWhileTv' and method 'openWholeGift'");
    target.mGiftWhileTv = Utils.castView(view, R.id.search_details_gift_whole_tv, "field 'mGiftWhileTv'", TextView.class);
    giftWholeView = view;
    view.setOnClickListener(new OpenGiftListener(this, target));
    target.mArticleLl = Utils.findRequiredViewAsType(source, R.id.search_details_article_ll, "field 'mArticleLl'", LinearLayout.class);
    target.mArticleRv = Utils.findRequiredViewAsType(source, R.id.search_details_article_rv, "field 'mArticleRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_details_article_whole_tv, "field 'mArticleTv' and method 'openWholeArticle'");
    target.mArticleTv = Utils.castView(view, R.id.search_details_article_whole_tv, "field 'mArticleTv'", TextView.class);
    articleWholeView = view;
    view.setOnClickListener(new OpenArticleListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above rather than touch
    // cleared fields.
    this.target = null;

    target.mGameLl = null;
    target.mGameRv = null;
    target.mGameWholeTv = null;
    target.mGiftLl = null;
    target.mGiftRv = null;
    target.mGiftWhileTv = null;
    target.mArticleLl = null;
    target.mArticleRv = null;
    target.mArticleTv = null;

    // Listeners are removed from the kept views, because the fragment's fields are already null.
    gameWholeView.setOnClickListener(null);
    gameWholeView = null;
    giftWholeView.setOnClickListener(null);
    giftWholeView = null;
    articleWholeView.setOnClickListener(null);
    articleWholeView = null;
  }
}
