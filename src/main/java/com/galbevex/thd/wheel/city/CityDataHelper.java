/*
 * Holds one lazily built AssetCityIndex for the whole process; the synchronized getter makes
 * concurrent first calls share one instance, and later contexts are ignored.
 */
package com.galbevex.thd.wheel.city;

import android.content.Context;

/**
 * 城市数据
 */
public class CityDataHelper {

    private static AssetCityIndex dict;

    /**
     * 城市名的拼音词典（多音字城市名），读 assets/cncity.txt，每行如 "CHONG'QING 重庆"，只读一次
     */
    public static synchronized AssetCityIndex getDict(Context context) {
        if (dict == null) {
            dict = new AssetCityIndex(context) {
                @Override
                protected String getAssetPath() {
                    return "cncity.txt";
                }
            };
        }
        return dict;
    }
}
