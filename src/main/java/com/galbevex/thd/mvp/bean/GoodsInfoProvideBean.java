/*
 * Request body that sends one goods type with the spu ids to fetch together.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//按spuId查商品的请求
public class GoodsInfoProvideBean {
    public int goodsType;
    public List<Integer> spuIdList;
}
