/*
 * Binds the gift pack details fragment's seven display views and its copy-or-collect button to
 * their ids in a given root, and releases them on unbind. A lookup fails at bind time, naming the
 * field, when an id is missing or has the wrong view class. Only the button gets a listener, built
 * from this binding and the fragment. The button is also the only view held here, so that unbind
 * can detach that listener. Each binding is used once: a second unbind throws.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GameGiftPackDetailsFragment_ViewBinding implements Unbinder {
    private GameGiftPackDetailsFragment target;
    private View copyOrConsumeView;

    @UiThread
    public GameGiftPackDetailsFragment_ViewBinding(final GameGiftPackDetailsFragment target, View source) {
        this.target = target;
        target.mGameGiftPackDetailsCl = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_details_cl, "field 'mGameGiftPackDetailsCl'", ConstraintLayout.class);
        target.mGameIconIv = Utils.findRequiredViewAsType(source, R.id.common_game_icon_iv, "field 'mGameIconIv'", ImageView.class);
        target.mGameGiftPackNameTv = Utils.findRequiredViewAsType(source, R.id.common_game_gift_pack_name_tv, "field 'mGameGiftPackNameTv'", TextView.class);
        target.mGameGiftPackReceivingPeriodTv = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_details_receiving_period_tv, "field 'mGameGiftPackReceivingPeriodTv'", TextView.class);
        target.mGameGiftPackValidityPeriodTv = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_details_validity_period_tv, "field 'mGameGiftPackValidityPeriodTv'", TextView.class);
        target.mGameGiftPackContentTv = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_details_contents_tv, "field 'mGameGiftPackContentTv'", TextView.class);
        target.mGameGiftPackIntroductionsTv = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_details_introductions_tv, "field 'mGameGiftPackIntroductionsTv'", TextView.class);
        // One lookup serves both the field and the click target, so the listener and the
        // fragment's field refer to the same button.
        View button = Utils.findRequiredView(source, R.id.gl_game_gift_pack_details_copy_or_consume_btn, "field 'mCopyOrConsumeBtn' and method 'copyOrComesume'");
        target.mCopyOrConsumeBtn = Utils.castView(button, R.id.gl_game_gift_pack_details_copy_or_consume_btn, "field 'mCopyOrConsumeBtn'", Button.class);
        copyOrConsumeView = button;
        button.setOnClickListener(new CopyOrConsumeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the fields can still be cleared after the
        // binding marks itself released.
        GameGiftPackDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameGiftPackDetailsCl = null;
        target.mGameIconIv = null;
        target.mGameGiftPackNameTv = null;
        target.mGameGiftPackReceivingPeriodTv = null;
        target.mGameGiftPackValidityPeriodTv = null;
        target.mGameGiftPackContentTv = null;
        target.mGameGiftPackIntroductionsTv = null;
        target.mCopyOrConsumeBtn = null;

        // Removing the listener drops its hold on the fragment once the views are released.
        copyOrConsumeView.setOnClickListener(null);
        copyOrConsumeView = null;
    }
}
