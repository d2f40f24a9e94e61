/*
 * Serializable pair of a label string and a value string, both null until set.
 */
package com.norvivel.core.bean;

import java.io.Serializable;

/**
 * 名称与值
 */
public class LabelValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
