/*
 * Wraps one mutable int, which is zero until setValue changes it.
 */
package com.belvenor.box.config;

public class IntHolder {

    private int value;

    public int getValue(){
        return value;
    }

    public void setValue(int value){
        this.value = value;
    }

}
