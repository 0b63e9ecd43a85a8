/*
 * Pairs a payment type string with a selected flag, both set at construction.
 */
package com.galbevex.thd.entity;

public class PayType {
    public PayType(String type, boolean checked) {
        this.type = type;
        this.checked = checked;
    }
    public String type;
    public boolean checked;
}
