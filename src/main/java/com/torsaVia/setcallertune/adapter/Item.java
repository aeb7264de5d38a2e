package com.torsaVia.setcallertune.adapter;

import java.util.List;

/**
 * A row of Home's list: type 0 a song, type 1 its child row. A song keeps its hidden child rows
 * in invisibleChildren; they move into the list while it is open.
 */
public class Item {

    public int type;
    public String text;
    public String rawname;
    public List<Item> invisibleChildren;

    public Item(int type, String text, String rawname) {
        this.type = type;
        this.text = text;
        this.rawname = rawname;
    }
}
