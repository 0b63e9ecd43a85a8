/*
 * A name paired with a selected flag that starts false.
 */
package com.galbevex.thd.mvp.bean;

public class PartnerNameBean {
    public String name;
    public boolean isSelected;
}
