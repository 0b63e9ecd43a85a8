/*
 * Collects one order's review: store and order identity from an EvaluatesInfoBean, a per-product
 * review list, a store-rating list, and the current user's details read from UserUtils when the
 * object is created. The full constructor and setInfo copy the same four info fields, so either
 * path gives the same store data.
 */
package com.galbevex.thd.entity;

import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价实体
 */
public class EvaluateEntity {
    /**
     * These four initializers run for every constructor, the empty one included, so the user data
     * is a snapshot taken at creation and does not follow later changes in UserUtils.
     */
    public int userId = UserUtils.getUserId();
    public String headImg = UserUtils.getHeadImg();
    public String userName = UserUtils.getNicknameOrUserName();
    public String userAccount = UserUtils.getPhone();
    public int storeId;
    public String orderNo;
    public String storeNo;
    public String storeName;
    public int    goodsType;
    public List<ShopsCon> spuEvaluateList;
    public List<StoresCon> storeEvaluate;

    public EvaluateEntity() {

    }

    /**
     * Each argument is applied only when non-null; a null info leaves storeId 0 and the strings
     * null, and a null list leaves its field null rather than empty.
     */
    public EvaluateEntity(EvaluatesInfoBean info,  List<ShopsCon> buildList,  List<StoresCon> buildStore) {
        if (info != null) {
            storeId = info.storeId;
            this.orderNo = info.ordersNo;
            this.storeNo = info.storeNo;
            this.storeName = info.storeName;
        }
        if (buildList != null) {
            spuEvaluateList = buildList;
        }
        if (buildStore != null) {
            storeEvaluate = buildStore;
        }
    }

    public void setInfo(EvaluatesInfoBean info) {
        if (info != null) {
            storeId = info.storeId;
            this.orderNo = info.ordersNo;
            this.storeNo = info.storeNo;
            this.storeName = info.storeName;
        }

    }

    //店铺评分
    public static class StoresCon {

        public int                itemId;
        /**
         * Each store rating starts at 5 until changed, as does each product grade below.
         */
        public float              grade = 5f;

    }

    //商品评价
    public static class ShopsCon {
        public int                spuId;
        public int                skuId;
        public String             spuName;
        public float              grade = 5f;
        public String             remarks = "";
        public int                hidden = 1;
        public ArrayList<String> imagePathList = new ArrayList<>();
    }
}
