package com.norvivel.core.base;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter extends android.widget.BaseAdapter {
}
