package com.galbevex.thd.entity;

/**
 * An item picked on another screen and posted back on tag "43": type 0 goods, 1 store, 2 address.
 */
public class UtilBean {
    public int type;
    public String id;
    public String name;

    public UtilBean(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
