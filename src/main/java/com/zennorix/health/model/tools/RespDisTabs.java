/*
 * Holds a tab group's title and the tab names as a plain list of strings, both set and read
 * through accessors.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 指南的分类标签
 */
public class RespDisTabs extends Entity {

    private String title;
    private List<String> result;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
