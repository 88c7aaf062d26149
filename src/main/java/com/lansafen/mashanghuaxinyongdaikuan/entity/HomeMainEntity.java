/*
 * Gson-mapped payload of the home request: two product lists, the MenuEntity entries and the
 * banners, each filled from the JSON key matching its field name.
 */
package com.lansafen.mashanghuaxinyongdaikuan.entity;

import java.util.List;

public class HomeMainEntity {
    public List<ProductEntity> rmList;
    public List<ProductEntity> jrtjList;
    public List<MenuEntity> typeList;
    public List<BannerEntity> bannerList;

    public static class MenuEntity {
        public int typeId;
        public String name;
        public String imgUrl;
        public int listType;
        public String listImgUrl;
        public String listUrl;
    }
}
