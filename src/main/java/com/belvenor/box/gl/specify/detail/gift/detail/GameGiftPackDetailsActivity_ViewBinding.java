/*
 * Attaches the details activity's toolbar back click to a listener built from this binding and the
 * activity, and detaches it on unbind. The one-argument constructor searches from the activity
 * window's decor view as the root.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GameGiftPackDetailsActivity_ViewBinding implements Unbinder {
    private GameGiftPackDetailsActivity target;
    private View backView;

    @UiThread
    public GameGiftPackDetailsActivity_ViewBinding(GameGiftPackDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameGiftPackDetailsActivity_ViewBinding(final GameGiftPackDetailsActivity target, View source) {
        this.target = target;
        View back = Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'back'");
        backView = back;
        back.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // No fields of the activity are bound here, so unbind only clears the target, which marks
        // the binding as used, and the listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
