/*
 * Pairs an image path with an optional remark; Post keeps a list of these as its slides.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;

/**
 * 图片及其说明
 */
public class Images extends Entity {

    private String sourceImagePath;
    private String remark;

    public Images() {
    }

    /**
     * Sets only the path; remark stays null until setRemark is called.
     */
    public Images(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }

    public String getSourceImagePath() {
        return sourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
