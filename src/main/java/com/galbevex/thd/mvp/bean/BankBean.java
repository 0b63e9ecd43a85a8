/*
 * Describes a bank card with its bank's name, logo and colour code and the holder's name, mobile
 * and card number, all as strings.
 */
package com.galbevex.thd.mvp.bean;

public class BankBean  {

    public String colourCode;
    public String bankInfoId;
    public String bankLogo;
    public String bankName;
    public String englishName;
    public String bankCardId;
    public String name;
    public String mobile;
    public String bankCardNo;
    public String partnerUserId;
}
