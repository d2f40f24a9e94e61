/*
 * Holds a document's creation time and image path for JSON exchange under short keys.
 */
package com.zennorix.health.model.thyroid.center;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvivel.core.bean.Entity;

import java.util.Date;

public class RespDocument extends Entity {
	private Date createTime;
	private String imagePath;

	@JSONField(name = "t")
	public Date getCreateTime() {
		return createTime;
	}

	@JSONField(name = "t")
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@JSONField(name = "v")
	public String getImagePath() {
		return imagePath;
	}

	@JSONField(name = "v")
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;

	}
}
