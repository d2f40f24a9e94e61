/*
 * Holds one software-update record: whether a newer release exists, its name, its release time as
 * text, its download address, update notes, a numeric version code, the package name, a creation
 * time and two on/off switches. Every member is a plain field whose getter and setter store and
 * return the value as given, with no checks.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 软件更新
 * 
 */
public class Version extends Entity {

	private static final long serialVersionUID = 6431476674961977102L;

	/**
	 * Backs getId and setId, which are overridden to read and write this field, so the entity's id
	 * is kept here.
	 */
	protected Long id2;

	private String packageName;// 包名
	private boolean newVer;// 是否有新版本
	private String improved;// 更新提示
	private String ver;// 最新版本的名称
	private String updated;// 最新版本的发布时间
	private String upurl;// 最新版本的下载地址
	private Date createTime;// 创建时间
	private boolean open;// 服务是否开启【备用】
	private boolean openMonitor;// 启动监控服务【备用】

	@Override
	public Long getId() {
		return id2;
	}

	@Override
	public void setId(Long id) {
		this.id2 = id;
	}

	/**
	 * Starts at 0 rather than null. Because it is a boxed Integer, setVcode can still make it
	 * null, so callers that unbox it should check first.
	 */
	private Integer vcode = 0;//版本号

	public Integer getVcode() {
		return vcode;
	}

	public void setVcode(Integer vcode) {
		this.vcode = vcode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpurl() {
		return upurl;
	}

	public void setUpurl(String upurl) {
		this.upurl = upurl;
	}

	public boolean isNewVer() {
		return newVer;
	}

	public void setNewVer(boolean newVer) {
		this.newVer = newVer;
	}

	public String getImproved() {
		return improved;
	}

	public void setImproved(String improved) {
		this.improved = improved;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public boolean isOpenMonitor() {
		return openMonitor;
	}

	public void setOpenMonitor(boolean openMonitor) {
		this.openMonitor = openMonitor;
	}

	/**
	 * Prints only newVer, improved, ver and updated. The id, vcode, upurl, packageName, createTime
	 * and both switches are left out.
	 */
	@Override
	public String toString() {
		return "Version [newVer=" + newVer + ", improved=" + improved + ", ver="
				+ ver + ", updated=" + updated + "]";
	}
}
