/*
 * Abstract ApiCallback subtype that passes its constructor arguments straight through.
 */
package com.norvivel.core.services.callback;

/**
 * 接口回调（同 ApiCallback）
 */
public abstract class HttpCallback<T> extends ApiCallback<T> {

	public HttpCallback(Object... args) {
		super(args);
	}
}
