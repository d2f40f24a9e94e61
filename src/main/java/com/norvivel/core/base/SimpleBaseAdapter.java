package com.norvivel.core.base;

/**
 * 简单适配器基类
 */
public abstract class SimpleBaseAdapter extends android.widget.BaseAdapter {
}
