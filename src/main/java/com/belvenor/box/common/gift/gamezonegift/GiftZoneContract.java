/*
 * Declares the three roles of the gift screen: a model that starts network requests and reports to
 * RxJava observers, a presenter that turns those replies into view calls, and a view that renders
 * gift groups and messages. The fragment creates the presenter, the presenter creates the model,
 * and results travel back from model callbacks through the presenter to the view.
 */
package com.belvenor.box.common.gift.gamezonegift;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultUserInfo;

import java.util.List;

public interface GiftZoneContract {
  interface GiftZoneModel {
    void fetchGiftList(String gameId, String token, Observer<ResultGiftSearch> callback);

    void fetchZoneGiftList(String zoneId, String token, Observer<ResultGiftSearch> callback);

    void exchangeGift(String giftId, String token, Observer<ResultContent<ResultExchange>> callback);

    void fetchUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback);
  }

  interface GiftZonePresenter {
    void loadGiftList(String gameId, String token);

    void loadZoneGiftList(String zoneId, String token);

    void exchangeGift(String giftId, String token);

    void loadUserInfo(String token);
  }

  interface GiftZoneView {
    /**
     * Each inner list is one gift group; the fragment reads indices 0, 1 and 2 as its three
     * sections.
     */
    void showGifts(List<List<ResultGift.DataBean>> gifts);

    void showZoneGifts(List<List<ResultGift.DataBean>> gifts);

    void onExchangeResult(ResultExchange exchangeResult);

    void showMessage(String msg);
  }
}
