/*
 * Serializable holder for a list of payment type codes; the list is stored and returned as given.
 */
package com.example.golden.view.dialog.bean;

import java.io.Serializable;
import java.util.List;

public class PayData implements Serializable {
    private List<Integer> payType;

    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }
}
