/*
 * Adds a nullable Long id to the status, reason and attributes inherited from Result.
 */
package com.norvivel.core.bean;

/**
 * 带编号的服务器返回实体
 */
public class Entity extends Result {

	private static final long serialVersionUID = 1L;

	protected Long id;

	public Entity() {
	}

	/** 带说明的实体 */
	public Entity(String reason) {
		// Status keeps its inherited default, so OK() is still true.
		this.reason = reason;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
