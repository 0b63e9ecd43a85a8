/*
 * Gathers app-wide request codes, intent extra keys, preference keys, page URLs and display tables
 * as interface constants. Several arrays are parallel and must keep equal lengths and order,
 * because a shared position pairs a label with its icon, colour or background.
 */
package com.galbevex.thd.config;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;

/**
 * Description: 常量类
 */
public interface AppConstants {

    /*************************activity相关请求码**************************/
    int REQUEST_CODE_DEFAULT = 2001;


    /*************************activity传参**************************/
    String EXTRA_OBJECT = "object";
    String EXTRA_INDEX = "index";
    String EXTRA_TYPE = "type";

    /*************************Tab标识**************************/
    String TAB_HOME = "HOME";    //首页

    /*************************请求参数类型标识**************************/
    String HOME_BANNER_KEY = "HOME_BANNER";     //页面banner,模块code
    String SHOP_CART_KEY = "SHOP_CAR";                //购物车,请求参数key
    /*************************sp相关Key**************************/
    String USER_PREFS_KEY = "thd_user";                                    //用户存储
    String CITY_PREFS_KEY = "thd_hiscity";                                //城市
    String SEARCH_HISTORY_KEY = "search_history"; //历史搜索记录key

    /*************************相机相关**************************/
    int REQUEST_CODE_PRIMARY = 9001;
    int REQUEST_CODE_SECONDARY = 9002;


    String [] SHARE_CHANNELS = {"微信好友", "朋友圈", "QQ"};
    /**
     * Interface fields are implicitly static final, and because these concatenate
     * AppHelper.currentUrl rather than a literal, each URL is built once from the value currentUrl
     * holds when this interface is first initialized. The URLs ending in "=" expect an id
     * appended, e.g. URL_GOODS + goodsNo.
     */
    String URL_HOME = AppHelper.currentUrl + "home.html";                    //首页
    String URL_GOODS_SPU = AppHelper.currentUrl + "h5_goods.html?spuId=";          //spu商品详情
    String URL_GOODS = AppHelper.currentUrl + "h5_goods.html?goodsNo=";            //商品详情
    String URL_COMBO_GOODS = AppHelper.currentUrl + "h5_lbgoods.html?comboGoodsNo=";//组合商品详情
    String URL_INTEGRAL_GOODS = AppHelper.currentUrl + "h5_jfgoods.html?integralGoodsNo=";  //积分商品详情
    String URL_ARTICLE = AppHelper.currentUrl + "article.html?articleId=";    //文章详情
    String URL_VIDEO = AppHelper.currentUrl + "video.html?articleId=";          //视频详情
    String URL_STORE_DETAIL = AppHelper.currentUrl + "baseDetails.html?storeId=";   //店铺详情
    String URL_INDEX = AppHelper.currentUrl + "index.html";

    /**
     * The five labels pair by position with the five drawables in ORDER_STATUS_ICONS.
     */
    String[] ORDER_STATUS_LABELS = {"待付款", "待发货", "待收货", "待评价", "退款/售后"};
    int[] ORDER_STATUS_ICONS = {R.drawable.order_pay, R.drawable.order_send, R.drawable.order_rec, R.drawable.order_eva, R.drawable.order_aftersale};

    /**
     * The seven icons pair by position with the seven entries of MINE_MENU_LABELS.
     */
    int[] MINE_MENU_ICONS = {R.drawable.ck_center_icon, R.drawable.fans_icon, R.drawable.vipcode_icon,
            R.drawable.lc_icon, R.drawable.kf_icon, R.drawable.help_icon, R.drawable.feedback_icon};
    String[] MINE_MENU_LABELS = {"创客中心", "我的粉丝", "会员专属码", "浏览收藏", "联系客服", "帮助中心", "意见反馈"};
    String[] ORDER_TAB_LABELS = {"全部", "待付款","待发货","待收货","待评价"};
    String[] PHOTO_SOURCE_LABELS = {"拍照", "从相册选择"};
    /**
     * Fifteen entries aligned with ORDER_STATUS_BACKGROUNDS, and each empty description sits at
     * the same position as a 0 background. For example, position 1 pairs the awaiting-payment text
     * with orderd_wp_bg, and position 2 pairs "" with 0.
     */
    String[] ORDER_STATUS_DESCRIPTIONS = {"", "等待买家付款", "", "等待商家发货", "商家已发货", "交易关闭", "交易完成", "交易完成",
            "交易完成", "", "", "等待买家付款", "", "部分发货", ""};
    int[] ORDER_STATUS_BACKGROUNDS = {0, R.drawable.orderd_wp_bg, 0, R.drawable.orderd_ws_bg, R.drawable.orderd_wr_bg,
            R.drawable.orderd_dis_bg, R.drawable.orderd_success_bg, R.drawable.orderd_success_bg, R.drawable.orderd_success_bg, 0, 0,
            R.drawable.orderd_wp_bg, 0, R.drawable.orderd_ws_bg, 0};
    /**
     * Six colours that repeat a three-entry cycle twice. They align with GIVE_BACKGROUNDS, so
     * positions 0 and 3 both give the first colour and the first background.
     */
    int[] GIVE_COLORS = {R.color.shop_give_one, R.color.shop_give_two, R.color.shop_give_three, R.color.shop_give_one,
            R.color.shop_give_two, R.color.shop_give_three};

    int[] GIVE_BACKGROUNDS = {R.drawable.give_one_bg, R.drawable.give_two_bg, R.drawable.give_three_bg, R.drawable.give_one_bg,
            R.drawable.give_two_bg, R.drawable.give_three_bg};

}
