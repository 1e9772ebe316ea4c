/*
 * Callbacks the gift pack presenter makes into its screen: the loaded details or a load error, and
 * after an exchange the code, copy button, point deduction, count step and message.
 */
package com.belvenor.box.gl.specify.detail.gift.detail;

import com.belvenor.box.bean.ResultGameGiftPackDetails;

public interface GiftPackDetailsContract {

    interface GiftPackDetailsView {

        void showDetails(ResultGameGiftPackDetails details);

        void showCopyButton();

        void showLoadError();

        void setGiftCode(String code);

        void showMessage(String msg);

        void showReceivingPeriod(String receivingTime);

        void deductIntegral();

        void incrementExchangeCount();
    }
}
