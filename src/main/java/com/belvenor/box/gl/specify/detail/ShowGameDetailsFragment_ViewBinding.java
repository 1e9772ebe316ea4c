/*
 * Wires the game details fragment's views and click handlers to a given root view, and later
 * releases them. The constructor looks up each required view by its resource id and stores it in
 * the fragment's field. For the four clickable views it also keeps the view in this binding and
 * attaches a listener built from this binding and the fragment. unbind reverses that work and may
 * run only once per binding; a second call throws. The constructor must run on the UI thread after
 * the layout holding every listed id is inflated.
 */
package com.belvenor.box.gl.specify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;
import com.youth.banner.Banner;

public class ShowGameDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as already cleared.
     */
    private ShowGameDetailsFragment target;
    /**
     * Kept only so unbind can detach the click listener; the four view fields here are the
     * binding's own references, separate from the fragment's fields.
     */
    private View shareView;
    private View giftPackView;
    private View downloadView;
    private View continuePlayView;

    @UiThread
    public ShowGameDetailsFragment_ViewBinding(final ShowGameDetailsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from source or the view is not of the requested class, so a layout change surfaces at
        // bind time rather than as a later null.
        target.mGameDetailsCl = Utils.findRequiredViewAsType(source, R.id.gl_game_details_cl, "field 'mGameDetailsCl'", ConstraintLayout.class);
        target.mIntroductionVv = Utils.findRequiredViewAsType(source, R.id.gl_game_introduction_vv, "field 'mIntroductionVv'", VideoView.class);
        target.mIntroductionBanner = Utils.findRequiredViewAsType(source, R.id.gl_game_introduction_banner, "field 'mIntroductionBanner'", Banner.class);
        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.gl_game_name_tv, "field 'mGameNameTv'", TextView.class);
        target.mGameEnglishNameTv = Utils.findRequiredViewAsType(source, R.id.gl_game_english_name_tv, "field 'mGameEnglishNameTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.gl_create_time_tv, "field 'mCreateTimeTv'", TextView.class);
        target.mGameInfoTv = Utils.findRequiredViewAsType(source, R.id.gl_game_desc_tv, "field 'mGameInfoTv'", TextView.class);
        target.mDownloadsTv = Utils.findRequiredViewAsType(source, R.id.gl_downloads_tv, "field 'mDownloadsTv'", TextView.class);
        // The view is looked up once as a plain View and then cast, because the same instance
        // serves both as the fragment's field and as the click target held by this binding.
        View share = Utils.findRequiredView(source, R.id.gl_share_game_iv, "field 'mShareGameIv' and method 'share'");
        target.mShareGameIv = Utils.castView(share, R.id.gl_share_game_iv, "field 'mShareGameIv'", ImageView.class);
        shareView = share;
        share.setOnClickListener(new ShareClickListener(this, target));

        View giftPack = Utils.findRequiredView(source, R.id.gl_game_gift_pack_btn, "field 'mGameGiftPackBtn' and method 'getGiftPack'");
        target.mGameGiftPackBtn = Utils.castView(giftPack, R.id.gl_game_gift_pack_btn, "field 'mGameGiftPackBtn'", Button.class);
        giftPackView = giftPack;
        giftPack.setOnClickListener(new GiftPackClickListener(this, target));

        View download = Utils.findRequiredView(source, R.id.common_download_btn, "field 'mDownloadBtn' and method 'downloadGame'");
        target.mDownloadBtn = Utils.castView(download, R.id.common_download_btn, "field 'mDownloadBtn'", Button.class);
        downloadView = download;
        download.setOnClickListener(new DownloadClickListener(this, target));
        target.mShowNotWifiStateTv = Utils.findRequiredViewAsType(source, R.id.gl_show_not_wifi_state_tv, "field 'mShowNotWifiStateTv'", TextView.class);

        View continuePlay = Utils.findRequiredView(source, R.id.gl_continue_playint_btn, "field 'mContinuePlayingBtn' and method 'continuePlay'");
        target.mContinuePlayingBtn = Utils.castView(continuePlay, R.id.gl_continue_playint_btn, "field 'mContinuePlayingBtn'", Button.class);
        continuePlayView = continuePlay;
        continuePlay.setOnClickListener(new ContinuePlayClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target into a local before clearing the field lets the rest of the method
        // still reach the fragment, while a repeat call already sees null.
        ShowGameDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameDetailsCl = null;
        target.mIntroductionVv = null;
        target.mIntroductionBanner = null;
        target.mGameNameTv = null;
        target.mGameEnglishNameTv = null;
        target.mCreateTimeTv = null;
        target.mGameInfoTv = null;
        target.mDownloadsTv = null;
        target.mShareGameIv = null;
        target.mGameGiftPackBtn = null;
        target.mDownloadBtn = null;
        target.mShowNotWifiStateTv = null;
        target.mContinuePlayingBtn = null;

        // Detaching the listeners drops their reference to the fragment, so the released views no
        // longer keep it reachable.
        shareView.setOnClickListener(null);
        shareView = null;
        giftPackView.setOnClickListener(null);
        giftPackView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        continuePlayView.setOnClickListener(null);
        continuePlayView = null;
    }
}
