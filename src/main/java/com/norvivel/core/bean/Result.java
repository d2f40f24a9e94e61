/*
 * Base of server replies, holding a status string, a reason and a string map of extra attributes.
 */
package com.norvivel.core.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器返回结果的基类：状态、原因及附加属性
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 服务器表示成功的状态值 */
	public static final String STATUS_OK = "ok";

	/**
	 * Starts as ok, so an instance whose status is never set counts as successful.
	 */
	protected String status = STATUS_OK;
	protected String reason;
	private Map<String, String> attrs = new HashMap<String, String>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * 请求是否成功
	 */
	public boolean OK() {
		// Case is ignored, so "OK" and "Ok" pass too; a null status gives false.
		return STATUS_OK.equalsIgnoreCase(status);
	}

	public Map<String, String> getAttrs() {
		return attrs;
	}

	public void setAttrs(Map<String, String> attrs) {
		this.attrs = attrs;
	}

	public String getAttr(String key) {
		// Guards against a map set to null through setAttrs.
		return attrs == null ? null : attrs.get(key);
	}
}
