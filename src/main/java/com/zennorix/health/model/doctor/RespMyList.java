/*
 * Wraps one entry of the user's inquiry list: a ProblemBean, the doctor, and error and success
 * values. ProblemBean exposes its camelCase fields through snake_case accessor names, turns the
 * one-letter status code into a Chinese label and substitutes a placeholder for an empty clinic
 * name.
 */
package com.zennorix.health.model.doctor;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class RespMyList extends Entity{
	private ProblemBean problem;

	private RespDoctor doctor;
	private String error;
	private boolean success;
	public RespDoctor getDoctor() {
		return doctor;
	}
	public void setDoctor(RespDoctor doctor) {
		this.doctor = doctor;
	}
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public ProblemBean getProblem() {
		return problem;
	}
	public void setProblem(ProblemBean problem) {
		this.problem = problem;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	/**
	 * Implements Serializable directly instead of extending Entity, unlike its outer class.
	 */
	public static class ProblemBean implements Serializable{
		private Long id;
		private String ask;
		private String clinicName;
		private String createdTime;
		private Date createdTimeMs;
		private boolean hasAnswer;
		private boolean isViewed;
		private boolean needAssess;
		private int price;
		private int star;
		private String title;
		private boolean toDoc;
		private String status;


		/**
		 * Maps the one-letter code to its label: i blank question, n new, a claimed, s replied, c
		 * closed, v reply viewed, p system report, d rated; any other code yields an empty string,
		 * and a null status makes the String switch throw NullPointerException.
		 */
		public String getStatusLabel(){ switch (status){
			case "i": return  "空白问题";
			case "n": return  "新问题";
			case "a": return  "已经认领";
			case "s": return  "已回复";
			case "c": return  "已关闭";
			case "v": return  "回复已查看";
			case "p": return  "系统举报";
			case "d": return  "已评价";
			default: return  "";
		}

		}
		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
		public String getAsk() {
			return ask;
		}

		public void setAsk(String ask) {
			this.ask = ask;
		}

		/**
		 * Returns the placeholder "none yet" (暂无) whenever StringUtils.isEmpty reports the stored
		 * name empty, so callers get a display string instead of the raw value.
		 */
		public String getClinic_name() {
			return StringUtils.isEmpty(clinicName) ? "暂无":clinicName;
		}

		public void setClinic_name(String clinicName) {
			this.clinicName = clinicName;
		}

		public String getCreated_time() {
			return createdTime;
		}

		public void setCreated_time(String createdTime) {
			this.createdTime = createdTime;
		}

		public Date getCreated_time_ms() {
			return createdTimeMs;
		}

		public void setCreated_time_ms(Date createdTimeMs) {
			this.createdTimeMs = createdTimeMs;
		}

		/**
		 * Snake_case accessor names such as has_answer and is_viewed set the bean property names
		 * that accessor-based mapping uses, while the fields stay camelCase.
		 */
		public boolean isHas_answer() {
			return hasAnswer;
		}

		public void setHas_answer(boolean hasAnswer) {
			this.hasAnswer = hasAnswer;
		}

		public boolean isIs_viewed() {
			return isViewed;
		}

		public void setIs_viewed(boolean isViewed) {
			this.isViewed = isViewed;
		}

		public boolean isNeed_assess() {
			return needAssess;
		}

		public void setNeed_assess(boolean needAssess) {
			this.needAssess = needAssess;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getStar() {
			return star;
		}

		public void setStar(int star) {
			this.star = star;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean isTo_doc() {
			return toDoc;
		}

		public void setTo_doc(boolean toDoc) {
			this.toDoc = toDoc;
		}
	}
}
