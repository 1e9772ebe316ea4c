package com.belvenor.box.gl.specify.detail.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

/**
 * Binds the single recycler view field. unbind() clears that field and throws if it is called a
 * second time.
 */
public class GameGiftPackListFragment_ViewBinding implements Unbinder {
    private GameGiftPackListFragment target;

    @UiThread
    public GameGiftPackListFragment_ViewBinding(GameGiftPackListFragment target, View source) {
        this.target = target;
        target.mGameGiftPackRv = Utils.findRequiredViewAsType(source, R.id.gl_game_gift_pack_rv, "field 'mGameGiftPackRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameGiftPackListFragment target = this.target;
        // A repeated unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameGiftPackRv = null;
    }
}
