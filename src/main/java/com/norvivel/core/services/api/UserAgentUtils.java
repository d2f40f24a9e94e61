/*
 * Forwards to UserAgentHelper, so both return the same package and version string.
 */
package com.norvivel.core.services.api;

import com.norvivel.core.services.agent.UserAgentHelper;

/**
 * 本应用的 User-Agent 标识
 */
public class UserAgentUtils {

	public static String getUserAgent(Object context) {
		return UserAgentHelper.getUserAgent(context);
	}
}
