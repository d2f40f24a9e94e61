/*
 * Handles the outcome of a UMeng share: each callback logs and shows a toast, and a successful
 * share by a logged-in user also sends an addPoint request to the health API. showShareDialog
 * opens a ScoreDialog for an awarded score and closes it after two seconds.
 */
package com.zennorix.health.widget.dialog;

import android.content.Context;
import android.os.Handler;

import com.zennorix.health.AppContext;
import com.zennorix.health.service.HealthApi;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享结果处理
 */

public class ShareResultListener implements UMShareListener {

    private Context context;

    public ShareResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.debug("KUMShareListener - onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享成功");
        LogUtils.debug("KUMShareListener - platform" + share_media);

        // Users who are not logged in still get the success toast, but no points request is sent.
        if (AppContext.getInstance().isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("type", "分享文章");
            HealthApi.requestApi("addPoint", params, new ApiCallback<Result>() {
                @Override
                public void onFailure(String errorMessage) {
                }

                @Override
                public void onSuccess(int statusCode, Result result) {
                    super.onSuccess(statusCode, result);
                    if (result.OK()) {
                        CharSequence point = result.getAttr("point");
                        if (!StringUtils.equals(point, "0")) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.debug("KUMShareListener - onError");
        ToastUtils.showToast("分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LogUtils.debug("KUMShareListener - onCancel");
        ToastUtils.showToast("分享取消了");
    }

    /**
     * 显示分享成功的积分获得提示
     *
     * @param score
     */
    private void showShareDialog(String score) {
        // The dialog binds its views in a() and fills them in a(View), so the score and title go
        // in through the constructor rather than being set afterwards.
        final ScoreDialog dialog = new ScoreDialog(context, score, "文章分享成功");
        // A touch outside the dialog closes it early; otherwise the delayed runnable dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.a((com.flyco.a.a_2) null).b(false).show();

        // 2s 后隐藏对话框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() binds to the looper of the calling thread, so this method has to
                // run on a thread that has one, such as the main thread; the dismiss runs there
                // after 2000 ms.
                dialog.dismiss();
            }
        }, 2000);
    }

}
