package com.norvivel.core.base;

/**
 * 网格适配器基类
 */
public abstract class BaseGridAdapter extends android.widget.BaseAdapter {
}
