/*
 * A serializable result type that exposes its rows as a list through getList.
 */
package com.zennorix.health.model;

import java.io.Serializable;
import java.util.List;

/**
 * 列表实体
 */
public interface ListEntity<T> extends Serializable {

    List<T> getList();
}
