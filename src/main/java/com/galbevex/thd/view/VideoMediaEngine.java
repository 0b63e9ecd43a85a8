package com.galbevex.thd.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media engine the goods detail hands to Jzvd.setUp. Stand-in: no other codec can be had here, so
 * it plays through the platform MediaPlayer (JZMediaSystem).
 */
public class VideoMediaEngine extends JZMediaSystem {

    public VideoMediaEngine(Jzvd jzvd) {
        super(jzvd);
    }
}
