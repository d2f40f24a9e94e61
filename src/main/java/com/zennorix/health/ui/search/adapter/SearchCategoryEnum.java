/*
 * Defines the three search categories and converts between a category's constant name, its
 * position and its description; every lookup falls back to index when nothing matches.
 */
package com.zennorix.health.ui.search.adapter;

import com.norvivel.core.utils.StringUtils;

/**
 * 搜索分类枚举类
 */

public enum  SearchCategoryEnum {
    index("综合", "搜索资讯、视频"),
    news("资讯", "搜索化工资讯"),
    video("视频", "搜索化工视频");

    private String code;
    private String description;

    private SearchCategoryEnum(String code, String description){
        this.code = code;
        this.description = description;
    }

    /**
     * Compares type against constant names, not the code labels: indexOf("video") returns 2, and
     * an unknown type returns 0.
     */
    public static int indexOf(String type){
        for (int i = 0; i < SearchCategoryEnum.values().length; i++) {
            if (StringUtils.isEqual(SearchCategoryEnum.values()[i].getName(), type)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the name at that position, so getType(1) is "news"; a position outside 0..2 yields
     * "index".
     */
    public static String  getType(int index){
        for (int i = 0; i < SearchCategoryEnum.values().length; i++) {
            if (i == index) {
                return SearchCategoryEnum.values()[i].getName();
            }
        }
        return SearchCategoryEnum.index.getName();
    }

    public static String getDescription(String type){
        for (SearchCategoryEnum category: SearchCategoryEnum.values()) {
            if(StringUtils.isEqual(category.getName(),type)){
                return category.getDescription();
            }
        }
        return SearchCategoryEnum.index.getDescription();
    }

    public String getName() {
        return this.toString();
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters change the enum constant itself, so the new value is seen everywhere that constant
     * is used.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
