package com.galbevex.thd.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media engine the detail screens hand to Jzvd.setUp: the platform MediaPlayer (JZMediaSystem).
 */
public class FullscreenVideoPlayer extends JZMediaSystem {

    public FullscreenVideoPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
