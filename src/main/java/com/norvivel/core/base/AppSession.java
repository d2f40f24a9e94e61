package com.norvivel.core.base;

/**
 * 页面导航的基类（应用的导航类继承它）
 */
public class AppSession {
}
