/*
 * Turns loopj's byte callbacks into strings, parses them, and passes the result along a chain of
 * overridable hooks: onSuccess(int, T, Object...) to onSuccessWithArgs to onResult to
 * onSuccess(int, T), and onFailure(String) to onError and then onFailure(). Subclasses override
 * whichever link they need, and overriding an earlier link without calling super stops the later
 * ones. The parse target type comes from resultType, resolved by reflection on each parse.
 */
package com.norvivel.core.services.callback;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.Result;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;

/**
 * 接口回调：把服务器返回的 JSON 用 fastjson 解析为类型参数 T，再交给 onSuccess；
 * 网络错误或返回内容无法解析时交给 onFailure；请求结束时调用 onFinish / onComplete。
 * 构造时传入的参数在成功时随 onSuccess(int, T, Object...) 一并交回。
 */
public abstract class ApiCallback<T> extends AsyncHttpResponseHandler {

	/**
	 * Bodies are decoded as UTF-8 whatever charset the response declares.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Kept as given; the first element may also steer resultType.
	 */
	protected final Object[] args;

	public ApiCallback(Object... args) {
		this.args = args;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(statusCode, headers, responseBody == null ? null : new String(responseBody, UTF8));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(statusCode, headers, responseBody == null ? null : new String(responseBody, UTF8), error);
	}

	/**
	 * 收到返回文本：解析为 T 后交给 onSuccess，无法解析时交给 onFailure
	 */
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		T result;
		try {
			result = parse(responseString);
		} catch (RuntimeException e) {
			result = null;
		}
		if (result == null) {
			// A successful HTTP status with an empty or unparsable body still reaches onFailure,
			// not onSuccess.
			onFailure("数据解析失败");
			return;
		}
		onSuccess(statusCode, result, args);
	}

	/**
	 * 请求失败（网络不通或 HTTP 错误状态）
	 */
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Status 0 means no HTTP response arrived, as when there is no connection; otherwise e.g.
		// 500 gives a message ending in (500). The body and throwable are not passed on.
		onFailure(statusCode == 0 ? "网络连接失败，请检查网络" : "服务器错误(" + statusCode + ")");
	}

	public void onSuccess(int statusCode, T result, Object... args) {
		onSuccessWithArgs(statusCode, result, args);
	}

	public void onSuccessWithArgs(int statusCode, T result, Object[] args) {
		onResult(statusCode, result);
	}

	public void onResult(int statusCode, T result) {
		onSuccess(statusCode, result);
	}

	/**
	 * 解析成功；结果是否成功由 result.OK() 判断
	 */
	public void onSuccess(int statusCode, T result) {
	}

	/**
	 * 失败，message 为给用户看的说明
	 */
	public void onFailure(String message) {
		onError(message);
		onFailure();
	}

	/** 默认提示失败说明 */
	public void onError(String message) {
		// Shows a toast by default, which needs BaseApplication to have been created.
		BaseApplication.showToast(message);
	}

	public void onFailure() {
	}

	@Override
	public void onFinish() {
		// The library's own finish handling runs before onComplete.
		super.onFinish();
		onComplete();
	}

	public void onComplete() {
	}

	@SuppressWarnings("unchecked")
	protected T parse(String text) {
		// Blank text yields null, which onSuccess reports as a parse failure.
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return (T) JSON.parseObject(text, resultType());
	}

	/**
	 * 解析的目标类型：子类声明的类型参数；没有声明而构造参数是一个类名（如列表页的类名）时，
	 * 取该类的父类所带的类型参数（列表页的实体类型）；都没有时按 Result 解析
	 */
	protected Type resultType() {
		Type type = firstTypeArgument(getClass(), ApiCallback.class);
		// An anonymous new ApiCallback<User>() {} already resolves to User; a raw callback built
		// with a class name instead uses that class's generic superclass, so a page extending a
		// base with type argument X parses as X.
		if (type == null && args != null && args.length > 0 && args[0] instanceof String) {
			try {
				// Passing false loads the class without running its static initialisers.
				type = firstTypeArgument(Class.forName((String) args[0], false, getClass().getClassLoader()), Object.class);
			} catch (ClassNotFoundException e) {
				type = null;
			}
		}
		return type == null ? Result.class : type;
	}

	private static Type firstTypeArgument(Class<?> cls, Class<?> stop) {
		while (cls != null && cls != stop) {
			Type type = cls.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				// Only the first type argument counts; a type variable such as T is skipped and
				// the search moves to the next superclass.
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class || arg instanceof ParameterizedType) {
					return arg;
				}
			}
			// Stops before reaching stop, so ApiCallback's own T, or Object, is never inspected.
			cls = cls.getSuperclass();
		}
		return null;
	}
}
