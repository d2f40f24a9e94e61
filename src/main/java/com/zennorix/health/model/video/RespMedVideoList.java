/*
 * Response bean holding a list of RespSearch.SearchData entries. The list starts as an empty
 * ListUtils list, and the constructor or setter replaces the stored reference with the list passed
 * in.
 */
package com.zennorix.health.model.video;

import com.zennorix.health.model.search.RespSearch;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class RespMedVideoList extends Entity {
	private static final long serialVersionUID = 1L;
	private List<RespSearch.SearchData> list = ListUtils.newArrayList();

	public RespMedVideoList() {
	}

	/**
	 * Accepts a raw List, so element types are not checked.
	 */
	public RespMedVideoList(List list) {
		this.list = list;
	}

	public List<RespSearch.SearchData> getList() {
		return list;
	}

	public void setList(List<RespSearch.SearchData> list) {
		this.list = list;
	}
}
