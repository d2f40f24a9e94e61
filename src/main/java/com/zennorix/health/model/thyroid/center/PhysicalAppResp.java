/*
 * Wraps a Result with a list of RespPhysicalCloudIndex entries. The list starts as an empty list,
 * so getList returns a list unless setList is handed null.
 */
package com.zennorix.health.model.thyroid.center;

import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public class PhysicalAppResp extends Result implements Serializable{

	private static final long serialVersionUID = 6568931206813123649L;
	
	private List<RespPhysicalCloudIndex> list = ListUtils.newArrayList();

	public List<RespPhysicalCloudIndex> getList() {
		return list;
	}

	public void setList(List<RespPhysicalCloudIndex> list) {
		this.list = list;  
	}
 
}
