/*
 * Holds one after-sale record as seven public fields, which the single constructor fills in
 * parameter order; time and money are kept as text, not numbers.
 */
package com.galbevex.thd.entity;

public class AfterSale {
    public AfterSale(int state, int type, String info, String time, String money, String reason, String ordernum) {
        this.state = state;
        this.type = type;
        this.info = info;
        this.time = time;
        this.money = money;
        this.reason = reason;
        this.ordernum = ordernum;
    }
    public int state;
    public int type;
    public String info;
    public String time;
    public String money;
    public String reason;
    public String ordernum;

    /**
     * Builds a debug string from six of the fields, leaving out state; the int type is printed
     * inside quotes like the text fields.
     */
    @Override
    public String toString() {
        return "AfterSale{" +
                "type='" + type + '\'' +
                ", info='" + info + '\'' +
                ", time='" + time + '\'' +
                ", money='" + money + '\'' +
                ", reason='" + reason + '\'' +
                ", ordernum='" + ordernum + '\'' +
                '}';
    }
}
