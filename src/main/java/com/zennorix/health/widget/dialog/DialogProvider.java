package com.zennorix.health.widget.dialog;

import android.app.ProgressDialog;

import com.norvivel.core.widget.dialog.CoreDialog;

/**
 * Contract for screens that create one progress dialog and one prompt dialog, return them later
 * through the getters, and close them through the dismiss methods.
 */
public interface DialogProvider {
	
	/**
	 * 创建显示进度的对话框
	 * @param message
	 * @return
	 */
	public ProgressDialog createProgressDialog(String message);
	
	/**
	 * 创建显示进度的对话框
	 * @param resId
	 * @return
	 */
	public ProgressDialog createProgressDialogRes(int resId) ;

	/**
	 * 创建提示对话框
	 * @param message
	 * @return
	 */
    public CoreDialog createDialog(String message);
    
    
    /**
     * 返回进度的对话框
     * @return
     */
    public ProgressDialog getProgressDialog();
    
    /**
     * 取消进度的对话框
     */
    public void dismissProgressDialog();
    
    /**
     * 返回提示对话框
     * @return
     */
    public CoreDialog getDialog();
    
    /**
     * 取消提示对话框
     */
    public void dismissDialog();
    
   

}
