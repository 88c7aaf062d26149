/*
 * Gson-mapped loan product; ProductListActivity shows name and moneyMax and passes productId, url
 * and name on in a SubmitEvent.
 */
package com.lansafen.mashanghuaxinyongdaikuan.entity;

public class ProductEntity {
    public int productId;
    public String name;
    public String url;
    public String imgUrl;
    public int moneyMax;
    public int dayMin;
    public int dayMax;
    public int rateType;
    public String rateMin;
    public int loanNum;
}
