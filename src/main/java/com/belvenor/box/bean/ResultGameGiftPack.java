package com.belvenor.box.bean;

/**
 * Gift pack of the older game pages (element of ResultSearchDetailsInfo.giftList).
 */
public class ResultGameGiftPack {

    private String id;
    private String name;
    private String icon;
    private String giftContent;
    /**
     * "0" 未领取，"1" 已领取
     */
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
