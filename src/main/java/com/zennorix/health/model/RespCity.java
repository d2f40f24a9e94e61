/*
 * Search result that wraps a list of City entries, each holding only a full name.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 城市搜索结果
 */
public class RespCity extends Entity {

    /**
     * Null until set; callers should check before iterating.
     */
    private List<City> items;

    public List<City> getItems() {
        return items;
    }

    public void setItems(List<City> items) {
        this.items = items;
    }

    public static class City extends Entity {

        private String fullName;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
