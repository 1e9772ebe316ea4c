/*
 * Fetches one community's detail with the stored account token and passes it to the page. Each
 * call first puts the view into its loading state, then ResultObserver routes the reply either to
 * the detail or to an error message.
 */
package com.belvenor.box.info.gamecommunity;

import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.network.ResultObserver;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;
import com.belvenor.box.util.AccountPrefs;

/**
 * Loads a community's detail (column, counts, labels) for the community page.
 */
public class CommunityPresenter {

    private CommunityContract.GameCommunityView view;

    public CommunityPresenter(CommunityContract.GameCommunityView view) {
        this.view = view;
    }

    public void loadCommunityDetail(String communityId) {
        // Loading is shown before the request is subscribed, and only showCommunityDetail or
        // showError follows, so the view leaves that state in those two callbacks.
        view.showLoading();
        RxUtil.subscribeResult(ApiClient.getInstance().getBoxApi().getCommunityDetail(communityId, AccountPrefs.getInstance().getToken()),
                new ResultObserver<ResultCommunityDetail>() {
                    @Override
                    protected void onSuccess(ResultCommunityDetail result) {
                        view.showCommunityDetail(result.getData());
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.showError(message);
                    }
                });
    }
}
