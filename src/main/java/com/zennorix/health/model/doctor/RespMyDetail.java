/*
 * Holds one inquiry's detail: the problem, the doctor and a history of content entries, each
 * ContentHis grouping a list of Content items with a timestamp and a type string.
 */
package com.zennorix.health.model.doctor;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.ListUtils;

import java.util.Date;
import java.util.List;

public class RespMyDetail extends Entity {
	private static final long serialVersionUID = 4585220170054992017L;
	private Problem problem;
	private RespDoctor doctor;
	/**
	 * Starts from ListUtils.newList() rather than null; setContent replaces the reference as
	 * given, null included.
	 */
	private List<ContentHis> content = ListUtils.newList();
	
	@Override
	public String toString(){
		return "RespMyDetail [problem=" + problem + ", doctor=" + doctor + ", content=" + content + "]";
	}

	public Problem getProblem() {
		return problem;
	}

	public void setProblem(Problem problem) {
		this.problem = problem;
	}

	public RespDoctor getDoctor() {
		return doctor;
	}

	public void setDoctor(RespDoctor doctor) {
		this.doctor = doctor;
	}

	public List<ContentHis> getContent() {
		return content;
	}

	public void setContent(List<ContentHis> content) {
		this.content = content;
	}



	public static class ContentHis extends Entity{
		private Date createdTimeMs;
		
		private List<Content> contents = ListUtils.newList();


		private String type;

		/**
		 * Accessors named created_time_ms, not the field name, define the bean property seen by
		 * accessor-based mapping.
		 */
		public Date getCreated_time_ms() {
			return createdTimeMs;
		}

		public void setCreated_time_ms(Date createdTimeMs) {
			this.createdTimeMs = createdTimeMs;
		}

		public List<Content> getContents() {
			return contents;
		}

		public void setContents(List<Content> contents) {
			this.contents = contents;
		}
		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			// id is inherited from Entity; type is left out of this text.
			return "ContentHis [id=" + id + ", created_time_ms=" + createdTimeMs + ", contents=" + contents + "]";
		}
		
	}
}
