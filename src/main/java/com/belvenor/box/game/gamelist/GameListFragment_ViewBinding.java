/*
 * Fills the game-list fragment's RecyclerView and SwipeRefreshLayout fields from a root view by
 * id, and clears them again in unbind. Both lookups are required, so a layout missing either id
 * fails in the constructor.
 */
package com.belvenor.box.game.gamelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenor.box.R;

public class GameListFragment_ViewBinding implements Unbinder {
	private GameListFragment target;

	@UiThread
	public GameListFragment_ViewBinding(GameListFragment target, View source) {
		this.target = target;

		target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
		target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GameListFragment target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvGame = null;
		target.srlGame = null;
	}
}
