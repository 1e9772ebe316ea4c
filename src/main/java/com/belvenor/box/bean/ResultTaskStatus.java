/*
 * Holds one boolean status flag, read through isStatus and false when nothing sets it.
 */
package com.belvenor.box.bean;

public class ResultTaskStatus {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
