package com.belvenor.box.bean;

/**
 * Gift pack of the older game pages (element of ResultSearchDetailsInfo.giftList); no member is read.
 */
public class ResultGameGiftPack {
}
