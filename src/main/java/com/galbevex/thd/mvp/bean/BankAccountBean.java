/*
 * One collection bank account; flagDel is typed Object and accepts any value type.
 */
package com.galbevex.thd.mvp.bean;

public class BankAccountBean {

    public String bankAccount;
    public String bankAccountName;
    public String bankName;
    public String bankAddress;
    public Object flagDel;
    public int    platformCollectionId;
}
