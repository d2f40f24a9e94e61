package com.norvivel.core.base;

/**
 * 适配器基类
 */
public abstract class CoreBaseAdapter extends android.widget.BaseAdapter {
}
