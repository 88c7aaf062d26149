package com.lansafen.mashanghuaxinyongdaikuan.event;

/** A product click: opens the product's page and records the visit. */
public class SubmitEvent {
    public final int id;
    public final String url;
    public final String title;

    public SubmitEvent(int id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
