package com.belvenor.box.bean;

/**
 * Gift pack of the older game pages (element of ResultSearchDetailsInfo.giftList). Status "0" unclaimed,
 * "1" received by this user, "2" none left.
 */
public class ResultGameGiftPack {

    private String id;
    private String name;
    private String icon;
    private String giftContent;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getStatus() {
        return status;
    }
}
