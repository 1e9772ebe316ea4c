/*
 * Fetches the game type tabs each time fetchGameTypes is called and hands them to the
 * GameTypeView. The observer treats STATUS_IDLE as success and passes the data through without a
 * null check. Any other code and any request error both end in showEmpty, so the view gets no
 * separate error state.
 */
package com.belvenor.box.gl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.gl.contract.GameTypePresenter;
import com.belvenor.box.gl.contract.GameTypeView;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * Loads the game types shown as tabs; a failed reply or request shows the empty page.
 */
public class GameTypePresenterImpl implements GameTypePresenter {

    private GameTypeView view;

    public GameTypePresenterImpl(GameTypeView view) {
        this.view = view;
    }

    @Override
    public void fetchGameTypes() {
        RxUtil.subscribeData(ApiClient.getInstance().getUserApi().getGameTypeTabs("2"), new Observer<ResultContent<List<ResultGameType>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<List<ResultGameType>> result) {
                // A reply with a non-success code still arrives in onNext, so the code has to be
                // checked here as well as errors in onError.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showGameTypes(result.getData());
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showEmpty();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
