/*
 * Serves as both a page of orders and a single order. On a page object, records holds the orders,
 * each an EquityOrdereEntity with its own order fields filled; on an order, records is normally
 * null. Amounts differ in type: totalProfit is a double and goodsNum an int, while the times and
 * names are strings.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//权益订单：分页时records为订单列表
public class EquityOrdereEntity {

    private List<EquityOrdereEntity> records;
    private String orderNo;
    private String orderType;
    private String state;
    private String goodsImg;
    private int goodsNum;
    private double totalProfit;
    private String createTime;
    private String updateTime;
    private String userName;
    private String nickname;
    private String name;
    private String phone;
    /**
     * Public, so callers may read it directly as well as through getProfitDetails.
     */
    public List<ProfitOverEntity> cashProfitDetails;
    /**
     * Has no getter, so it is reached only through this public field; getProfitDetails never
     * returns it.
     */
    public List<ProfitOverEntity> integralProfitDetails;
    /**
     * The only field with a setter: it holds view state that a screen can flip per order after the
     * data is read.
     */
    private boolean showEquityDetail;

    public List<EquityOrdereEntity> getRecords() {
        return records;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getState() {
        return state;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The cash profit rows, which the order's detail list shows.
     */
    public List<ProfitOverEntity> getProfitDetails() {
        return cashProfitDetails;
    }

    public boolean isShowEquityDetail() {
        return showEquityDetail;
    }

    public void setShowEquityDetail(boolean showEquityDetail) {
        this.showEquityDetail = showEquityDetail;
    }
}
