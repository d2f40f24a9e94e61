/*
 * Serializable channel record holding a code and name, an optional site id, type and new flag, and
 * a visibility flag.
 */
package com.norvivel.core.bean;

import java.io.Serializable;

/**
 * 频道
 */
public class ChannelItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private Long siteId;
	private String type;
	private String newFlag;
	/**
	 * True by default, so a channel built with any constructor is shown until setIsVisible(false).
	 */
	private boolean isVisible = true;

	public ChannelItem() {
	}

	/**
	 * Leaves siteId, type and newFlag null.
	 */
	public ChannelItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * Argument order differs from field order: siteId comes first.
	 */
	public ChannelItem(Long siteId, String code, String name, String type, String newFlag) {
		this.siteId = siteId;
		this.code = code;
		this.name = name;
		this.type = type;
		this.newFlag = newFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getSiteId() {
		return siteId;
	}

	public void setSiteId(Long siteId) {
		this.siteId = siteId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNewFlag() {
		return newFlag;
	}

	public void setNewFlag(String newFlag) {
		this.newFlag = newFlag;
	}

	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * Setter name keeps the is prefix, unlike the getter isVisible.
	 */
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
}
