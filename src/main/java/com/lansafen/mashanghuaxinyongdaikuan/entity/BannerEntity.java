/*
 * Gson-mapped banner from the home response's bannerList, with fields named after the JSON keys.
 */
package com.lansafen.mashanghuaxinyongdaikuan.entity;

public class BannerEntity {
    public int bannerId;
    public int type;
    public int productId;
    public String url;
    public String title;
    public int listType;
    public String imgUrl;
}
