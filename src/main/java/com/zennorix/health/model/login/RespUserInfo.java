/*
 * Holds the user's profile as returned in a Result: sex, birthday, a tag list, nickname, portrait
 * and days, all stored as given with no conversion.
 */
package com.zennorix.health.model.login;

import com.norvivel.core.bean.Result;

import java.util.List;

public class RespUserInfo extends Result{
	private static final long serialVersionUID = -7291165321760846380L;
	private String sex;
	/**
	 * Birthday and days are kept as strings, so any date or number parsing falls to the caller.
	 */
	private String birthday;
    /**
     * The setter stores the list reference passed in, so changes made through it show up here.
     */
    private List<String> tag;
    private String nickname;
    private String portrait;
    private String days;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getNickname() {
        return nickname;
    }


    public String getPortrait() {
        return portrait;
    }
    
    public String getDays() {
        return days;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
