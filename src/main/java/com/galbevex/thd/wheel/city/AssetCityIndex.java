/*
 * Feeds the pinyin helper library a custom word-to-pinyin map read from a text asset that a
 * subclass names. Each line holds an apostrophe-separated reading and a word, and mapping()
 * returns the map built from these lines. Loading runs inside the constructor, so getAssetPath()
 * is called before subclass fields are set and must not depend on them.
 */
package com.galbevex.thd.wheel.city;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public abstract class AssetCityIndex extends PinyinMapDict {
    final Context context;
    final Map<String, String[]> index;
    public AssetCityIndex(Context context) {
        // The application context is kept instead of the caller's context, so the dictionary does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.index = new HashMap<>();
        this.loadIndex();
    }

    protected abstract String getAssetPath();

    @Override
    public Map<String, String[]> mapping() {
        return this.index;
    }

    private void loadIndex() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.context.getAssets().open(this.getAssetPath())));

            String line;
            while((line = reader.readLine()) != null) {
                // Only lines with exactly two whitespace-separated fields are kept, so blank or
                // malformed lines are skipped. For example, "chong'qing 重庆" maps 重庆 to ["chong",
                // "qing"].
                String[] parts = line.split("\\s+");
                if (parts != null && parts.length == 2) {
                    String[] key = parts[0].split("'");
                    // If a word appears twice, the later line overwrites the earlier one.
                    this.index.put(parts[1], key);
                }
            }
        } catch (IOException e) {
            // A read failure is only printed, and whatever entries were read before it stay in the
            // map.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
