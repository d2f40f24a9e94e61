/*
 * Data bean for a channel listing: a count plus a list of ChannelsBean entries, each holding code,
 * name, newFlag, type and siteId values that are stored and returned through plain getters and
 * setters.
 */
package com.zennorix.health.model.video;

import com.norvivel.core.bean.Entity;

import java.util.List;

public class RespVideoType extends Entity{

	private int count;
	/**
	 * Stays null until setChannels is called; there is no empty-list default.
	 */
	private List<ChannelsBean> channels;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ChannelsBean> getChannels() {
		return channels;
	}

	public void setChannels(List<ChannelsBean> channels) {
		this.channels = channels;
	}

	public static class ChannelsBean extends Entity{

		private String code;
		private String name;
		private String newFlag;
		private String type;

		/**
		 * Boxed Long, so it stays null when no site id was set.
		 */
		private Long siteId;

		public Long getSiteId() {
			return siteId;
		}

		public void setSiteId(Long siteId) {
			this.siteId = siteId;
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

		public String getNewFlag() {
			return newFlag;
		}

		public void setNewFlag(String newFlag) {
			this.newFlag = newFlag;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
