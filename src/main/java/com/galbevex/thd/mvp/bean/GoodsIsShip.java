/*
 * Holds two int codes, goodsIsShi and ltype, with no logic of its own.
 */
package com.galbevex.thd.mvp.bean;

public class GoodsIsShip {
    public int goodsIsShi;
    public int ltype;
}
