package com.zalnonor.security.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * description: JZMediaIjk 播放内核。
 * Named after ijkplayer, which cannot be had here: this media interface hands everything on to the
 * served cn.jzvd.JZMediaSystem (Android's MediaPlayer). Jzvd builds it by reflection through the
 * (Jzvd) constructor from the class given to setUp.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
