/*
 * Holds one image address, image_src, read from a response.
 */
package com.belvenor.box.bean;

public class ResultFlashImage {

    private String image_src;

    public String getImage_src() {
        return image_src;
    }
}
