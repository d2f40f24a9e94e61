/*
 * Holds one shared AsyncHttpClient behind synchronized accessors; get and post resolve the action
 * with getAbsoluteUrl, log it and send it through that client. init must run first for a client to
 * carry the user agent and the saved cookie. reset drops the client, and the next getHttpClient
 * builds one without the saved cookie, whereas refreshClient rebuilds at once with it.
 */
package com.norvivel.core.services.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.agent.UserAgentHelper;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;

import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

/**
 * 服务访问：所有接口请求都经 loopj 的 AsyncHttpClient 发出。
 * 只有动作名（如 login）的请求发往接口根地址；完整的 http(s) 地址按原样使用。
 * 接口根地址可由系统属性 health.api.base 设置（每次请求时读取），未设置时用 DEFAULT_API_BASE。
 * 设置了根地址时，代码自己的接口主机（API_HOST）上的完整地址也改发到该根地址下的同一路径。
 */
public class ServiceManager {

	/** 设置接口根地址的系统属性 */
	public static final String API_BASE_PROPERTY = "health.api.base";

	/** 接口根地址（与 HealthApi 的 API_URL 模板同形） */
	public static final String DEFAULT_API_BASE = "https://api.example/api/";

	/** 代码自己的接口主机（HealthApi 的 API_URL / API_URL_IN 模板所在） */
	public static final String API_HOST = "https://api.example/";

	/**
	 * Milliseconds, passed to setTimeout.
	 */
	private static final int TIMEOUT = 20 * 1000;

	private static Context appContext;
	private static AsyncHttpClient client;

	/** 初始化：建立 HTTP 客户端并带上保存的 Cookie */
	public static void init(BaseAppContext context) {
		appContext = context;
		refreshClient();
	}

	/** 动作名拼上接口根地址；完整地址原样返回（设置了根地址时，API_HOST 上的地址换到该根地址下） */
	public static String getAbsoluteUrl(String action) {
		// Read on every call, so changing the property redirects later requests without another
		// init.
		String setting = System.getProperty(API_BASE_PROPERTY);
		boolean isSet = !StringUtils.isBlank(setting);
		if (action.startsWith("http://") || action.startsWith("https://")) {
			if (isSet && action.startsWith(API_HOST)) {
				// E.g. with the property set to root/, an address on API_HOST with path user/info
				// becomes root/user/info.
				return join(setting.trim(), action.substring(API_HOST.length()));
			}
			return action;
		}
		// Plain actions go to the property's base when set, else to the default; whitespace around
		// the property is trimmed.
		return join(isSet ? setting.trim() : DEFAULT_API_BASE, action);
	}

	private static String join(String base, String action) {
		if (base.endsWith("/")) {
			// Puts one slash at the joint: join("root/", "/login") and join("root", "login") both
			// give root/login.
			return action.startsWith("/") ? base + action.substring(1) : base + action;
		}
		return action.startsWith("/") ? base + action : base + "/" + action;
	}

	public static synchronized AsyncHttpClient getHttpClient() {
		if (client == null) {
			client = newClient(null);
		}
		return client;
	}

	private static AsyncHttpClient newClient(String cookie) {
		AsyncHttpClient c = new AsyncHttpClient();
		c.setTimeout(TIMEOUT);
		// Each new client starts with an empty in-memory cookie store; the saved cookie is sent
		// only as an explicit header.
		c.setCookieStore(new BasicCookieStore());
		if (appContext != null) {
			c.setUserAgent(UserAgentHelper.getUserAgent(appContext));
		}
		if (StringUtils.isNotEmpty(cookie)) {
			c.addHeader("Cookie", cookie);
		}
		return c;
	}

	/** 重新建立客户端，带上保存的 Cookie */
	public static synchronized void refreshClient() {
		client = newClient(appContext == null ? null : getCookie(appContext));
	}

	/** 重置：丢弃客户端（及其 Cookie），下次请求时重新建立 */
	public static synchronized void reset() {
		if (client != null) {
			// Cancels requests in flight, allowing interruption, before the client is dropped.
			client.cancelAllRequests(true);
		}
		client = null;
	}

	/** 保存的 Cookie（配置项 cookie） */
	public static String getCookie(Object context) {
		BaseAppContext app = context instanceof BaseAppContext ? (BaseAppContext) context : BaseAppContext.getInstance();
		// Reads the config value named cookie; arguments that are not a BaseAppContext use the
		// singleton.
		return app == null ? null : app.getConfigValue("cookie");
	}

	/** 之后的请求都带上该 Cookie */
	public static void setCookie(Object cookie) {
		AsyncHttpClient c = getHttpClient();
		// Removing first keeps at most one Cookie header, and a null or empty cookie just clears
		// it. The header lives on the current client only, so reset or refreshClient replaces it.
		c.removeHeader("Cookie");
		if (cookie != null && StringUtils.isNotEmpty(cookie.toString())) {
			c.addHeader("Cookie", cookie.toString());
		}
	}

	/** 清除接口数据缓存 */
	public static void clearCache() {
		Context context = appContext != null ? appContext : BaseAppContext.getInstance();
		if (context != null) {
			CacheManager.get(context).clear();
		}
	}

	public static void get(String action, RequestParams params, ResponseHandlerInterface handler) {
		String url = getAbsoluteUrl(action);
		// Logs the full URL and any parameters at debug level.
		LogUtils.debug("GET " + url + (params == null ? "" : "?" + params));
		getHttpClient().get(url, params, handler);
	}

	public static void post(String action, RequestParams params, ResponseHandlerInterface handler) {
		String url = getAbsoluteUrl(action);
		LogUtils.debug("POST " + url + (params == null ? "" : " " + params));
		getHttpClient().post(url, params, handler);
	}

	public static void post(String action, ResponseHandlerInterface handler) {
		// Sends an empty RequestParams rather than null.
		post(action, new RequestParams(), handler);
	}

	/** 不带参数的请求 */
	public static void request(String action, ResponseHandlerInterface handler) {
		get(action, null, handler);
	}
}
