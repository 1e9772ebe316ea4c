/*
 * Holds a single signature string, exposed only through its getter.
 */
package com.belvenor.box.bean;

public class ResultSignContent {

    private String signature;

    public String getSignature() {
        return signature;
    }
}
