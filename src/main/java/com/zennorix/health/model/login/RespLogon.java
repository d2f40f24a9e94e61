/*
 * Holds the login response: a verification flag, server time, a minute count, a message and the
 * logged-in user.
 */
package com.zennorix.health.model.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.User;

import java.util.Date;

public class RespLogon extends Entity{
	/**
	 * Boxed, so it may be null.
	 */
	private Boolean verify;
	private Date now;
	private int recMinute;
	private String message;
	private User user;
	
	public Boolean getVerify() {
		return verify;
	}
	public void setVerify(Boolean verify) {
		this.verify = verify;
	}
	public Date getNow() {
		return now;
	}
	public void setNow(Date now) {
		this.now = now;
	}
	public int getRecMinute() {
		return recMinute;
	}
	public void setRecMinute(int recMinute) {
		this.recMinute = recMinute;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public User getUser() {
		return user;
	}
	/**
	 * fastjson fills user from the JSON key member when parsing, while the unannotated getter
	 * keeps the name user when writing.
	 */
	@JSONField(name = "member")
	public void setUser(User user) {
		this.user = user;
	}


}
