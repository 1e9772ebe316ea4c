package com.belvenor.box.bean;

import java.util.List;

/**
 * JSON body of POST user/items/order/destroy: {"ids":[...]}.
 */
public class RequestDeleteIds {

    private List<Integer> ids;

    public RequestDeleteIds(List<Integer> ids) {
        this.ids = ids;
    }
}
