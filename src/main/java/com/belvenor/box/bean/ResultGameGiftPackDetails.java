package com.belvenor.box.bean;

/**
 * One gift pack on the older gift-pack page: code and getTime are those of this user's pack once received.
 */
public class ResultGameGiftPackDetails {

    private String name;
    private String icon;
    private String giftContent;
    private String description;
    private String getTime;
    private String endTime;
    private String giftIntegral;
    private String code;
    private String status;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getDescription() {
        return description;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGiftIntegral() {
        return giftIntegral;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
