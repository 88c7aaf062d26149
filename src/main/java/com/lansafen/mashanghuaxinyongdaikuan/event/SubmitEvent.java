/*
 * EventBus message posted by ProductListActivity on a row tap, with the product's id, url and
 * name.
 */
package com.lansafen.mashanghuaxinyongdaikuan.event;

public class SubmitEvent {
    public int id;
    public String url;
    public String title;

    public SubmitEvent(int id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
