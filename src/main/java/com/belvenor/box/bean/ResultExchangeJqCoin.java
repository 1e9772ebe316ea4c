/*
 * Holds the single int amount returned by a coin exchange.
 */
package com.belvenor.box.bean;

public class ResultExchangeJqCoin {

    private int to_amount;

    public int getTo_amount() {
        return to_amount;
    }
}
