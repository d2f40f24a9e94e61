/*
 * Paged result holding the current page's items with counts, page size, refresh and next-page
 * flags, plus optional sub-site channels. Inherits id, status and reason from Entity.
 */
package com.norvivel.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果
 */
public class Page<T> extends Entity {

	private static final long serialVersionUID = 1L;

	private int pageNo;
	/**
	 * 20 items per page until set.
	 */
	private int pageSize = 20;
	private int totalCount;
	private int topSize;
	private int refresh;
	private boolean hasNext;
	/**
	 * Starts as an empty list, so getResult is non-null unless setResult passes null.
	 */
	private List<T> result = new ArrayList<T>();
	/**
	 * Null until set.
	 */
	private List<ChannelItem> subSites;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * 下一页的页号（页号从1开始，刷新时页号置0）
	 */
	public int getNextPage() {
		// Just pageNo + 1: pageNo 0 gives 1 and pageNo 3 gives 4; hasNext and totalCount are not
		// consulted.
		return pageNo + 1;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTopSize() {
		return topSize;
	}

	public void setTopSize(int topSize) {
		this.topSize = topSize;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	public List<ChannelItem> getSubSites() {
		return subSites;
	}

	public void setSubSites(List<ChannelItem> subSites) {
		this.subSites = subSites;
	}
}
