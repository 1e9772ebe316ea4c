/*
 * Reads a coin count from the shareLog object nested in a response. shareLog stays null if that
 * key is absent.
 */
package com.belvenor.box.bean;

public class ResultGetIntegral {

    private ShareLogBean shareLog;

    public ShareLogBean getShareLog() {
        return shareLog;
    }

    public static class ShareLogBean {

        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
