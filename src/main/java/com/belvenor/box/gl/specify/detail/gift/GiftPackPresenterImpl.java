/*
 * Requests the gift packs for one app id, sending the token from AccountPrefs, and reports to the
 * GiftPackView. Only a STATUS_IDLE reply with non-null data shows the list. A bad code, a missing
 * list and a request error all show the load error, so the view sees just two outcomes.
 */
package com.belvenor.box.gl.specify.detail.gift;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import java.util.List;

/**
 * The gift packs of one game, each with this user's status.
 */
public class GiftPackPresenterImpl implements GiftPackContract.GiftPackPresenter {

    private GiftPackContract.GiftPackView view;

    public GiftPackPresenterImpl(GiftPackContract.GiftPackView view) {
        this.view = view;
    }

    @Override
    public void requestGiftPacks(String appId) {
        RxUtil.subscribeResult(ApiClient.getInstance().getUserApi().getGameGiftPacks(appId, AccountPrefs.getInstance().getToken()),
                new Observer<ResultContent<List<ResultGameGiftPack>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<List<ResultGameGiftPack>> result) {
                        // An empty list passes this check, so the view has to handle zero packs
                        // itself.
                        if (result.getCode() == BoxConstants.STATUS_IDLE && result.getData() != null) {
                            view.showGiftPacks(result.getData());
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
