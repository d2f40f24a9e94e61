/*
 * Serializable user profile extending Entity, so it also carries an id, status and reason. Most
 * fields are strings with plain getters and setters; only point, certificateType, fansNum and the
 * three flags have other types.
 */
package com.norvivel.core.bean;

/**
 * 用户
 */
public class User extends Entity {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;
	private String realName;
	private String nickname;
	private String sex;
	private String signature;
	private String portraitUrl;
	/**
	 * Integer rather than int, so an unset point is null, while certificateType and fansNum
	 * default to 0.
	 */
	private Integer point;
	private String province;
	private String city;
	private String idPhone;
	/**
	 * Kept as a string; no date parsing or checking happens here.
	 */
	private String birthday;
	private String career;
	/**
	 * Height and weight are strings too, so their format and units are whatever the caller stores.
	 */
	private String height;
	private String weight;
	private String education;
	private String married;
	private String fullAddress;
	/**
	 * int, so it reads 0 when never set.
	 */
	private int certificateType;
	private String certificateNo;
	private String target;
	private String thyDate;
	private String title;
	private String introduce;
	private int fansNum;
	/**
	 * isRememberMe, isOpenID and hasFocus all default to false.
	 */
	private boolean isRememberMe;
	private boolean isOpenID;
	private boolean hasFocus;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	/**
	 * May return null; unboxing it into an int would throw a NullPointerException.
	 */
	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIdPhone() {
		return idPhone;
	}

	public void setIdPhone(String idPhone) {
		this.idPhone = idPhone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public int getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(int certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getThyDate() {
		return thyDate;
	}

	public void setThyDate(String thyDate) {
		this.thyDate = thyDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public boolean isRememberMe() {
		return isRememberMe;
	}

	/**
	 * Setter keeps the is prefix of the field, as setIsOpenID does, while the getters are
	 * isRememberMe and isOpenID.
	 */
	public void setIsRememberMe(boolean isRememberMe) {
		this.isRememberMe = isRememberMe;
	}

	public boolean isOpenID() {
		return isOpenID;
	}

	public void setIsOpenID(boolean isOpenID) {
		this.isOpenID = isOpenID;
	}

	/**
	 * Getter name joins the is prefix to the field name hasFocus.
	 */
	public boolean isHasFocus() {
		return hasFocus;
	}

	public void setHasFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}
}
