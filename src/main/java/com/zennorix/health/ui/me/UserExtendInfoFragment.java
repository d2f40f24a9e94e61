/*
 * Screen for completing a user's profile with an avatar and a nickname. onCreateView binds the
 * views. initViews then turns the host activity's title save view into a Skip (跳过) button and
 * routes it, the avatar and the complete button to this fragment's onClick. Skip shows the
 * nickname already held by AppContext, then either closes the activity or focuses the nickname
 * field. Complete sends the nickname to HealthApi. Tapping the avatar opens an image picker whose
 * result, under request code 188, is uploaded as the new portrait. Each successful update
 * broadcasts the com.zennorix.health.action.USER_CHANGE action.
 */
package com.zennorix.health.ui.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.RespMe;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.AvatarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 完善用户资料
 */
public class UserExtendInfoFragment extends BaseFragment {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    private static final int MAX_LENGTH = 200;
    private Uri cameraUri, cropUri;
    private static final String PORTRAIT_KEY = FileUtils2.getFilePath("portrait");

    @BindView(R.id.iv_avatar)
    AvatarView mIvAvater;
    @BindView(R.id.et_nickname)
    MaterialEditText mNickname;
    @BindView(R.id.btn_complete)
    Button mButton;

    private String nicknameText;
    private File avatarFile;
    private Bitmap avatarBitmap;
    private String avatarPath;
    /**
     * 头像是否已更新
     */
    private boolean avatarUpdated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_user_ext_info, container, false);
        // Binding must come before initViews, which reads mButton and mIvAvater.
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
        return view;
    }

    /**
     * The host must be a BaseActivity; any other host makes these casts throw ClassCastException.
     * Its title save view is relabelled, shown and handled in onClick under R.id.tit_save.
     */
    @Override
    public void initViews(View view) {
        ((BaseActivity) getActivity()).mTitleSave.setText("跳过");
        ((BaseActivity) getActivity()).mTitleSave.setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).mTitleSave.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mIvAvater.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // All three listeners set in initViews land here and are told apart by view id. Any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.tit_save:
                showNicknameDialog();
                break;
            case R.id.iv_avatar:
                openAvatarPicker();
                break;
            case R.id.btn_complete:
                saveNickname();
                break;
            default:
                break;
        }
    }

    /**
     * 昵称选择
     */
    private void showNicknameDialog() {
        // Reads the cached user from AppContext, so the message shows the nickname the system
        // already assigned.
        String nickName = AppContext.getInstance().loadUser()
                .getNickname();
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(getActivity());
        builder.setMessage("系统已为您分配了一个昵称\n" + nickName);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Accepting the assigned name closes the host activity without any server call.
                getActivity().finish();
            }
        });
        builder.setNegativeButton("改个昵称", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Choosing to change the name only moves focus to the nickname field. The dialog
                // closes, and the user submits through the complete button.
                mNickname.requestFocus();
            }
        });
        builder.show();
    }

    /**
     * 保存昵称
     */
    private void saveNickname() {
        // Only the length is checked, so an empty field blocks the request but text made only of
        // spaces still goes through.
        if (mNickname.length() == 0) {
            mNickname.requestFocus();
            AppContext.showToast("请输入一个昵称吧");
        } else {
            // The wait dialog shown here is hidden only in the callback's onFinish below.
            showWaitDialog();
            HealthApi.updateUserInfo(mNickname.getText().toString(), "", new ApiCallback<Result>() {

                @Override
                public void onSuccess(int status, Result resp) {
                    // A reply that is not OK shows the server's reason and keeps the screen open,
                    // so the user can edit the name and try again.
                    if (resp.OK()) {
                        AppContext.showToast("更新成功");
                        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
                        getActivity().finish();
                    } else {
                        AppContext.showToast(resp.getReason());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Replaces the incoming message with a fixed "update failed" text (更新失败)
                    // before the base handling.
                    super.onFailure("更新失败");
                }

                @Override
                public void onFinish() {
                    hideWaitDialog();
                }
            });
        }
    }

    /**
     * 打开头像选择器
     */
    private void openAvatarPicker() {
        // Opens a single-image gallery with a camera button, a 1:1 circular crop and compression.
        // The pick is tagged with request code 188, the code that onActivityResult below handles.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(1)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(1) // 系统自带 or 鲁班压缩
                .withAspectRatio(1, 1)
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(List<LocalMedia> imagePath) {
        // The dialog is shown before the empty check, so the early return must hide it again.
        showWaitDialog("正在上传头像...");
        if (CollectionUtils.isEmpty(imagePath)) {
            AppContext.showToast("头像不存在，上传失败");
            hideWaitDialog();
            return;
        }
        // Only the first pick is used, and its compressed path is read; that path relies on
        // compress(true) being set in openAvatarPicker.
        File file = new File(imagePath.get(0).getCompressPath());
        try {
            HealthApi.updatePortrait(file, new ApiCallback<Result>() {
                @Override
                public void onSuccess(int status, Result resp) {
                    if (resp.OK()) {
                        AppContext.showToast("更换成功");
                        // The reply carries the new portrait URL under the attrs key "portrait",
                        // and the avatar view then displays it.
                        mIvAvater.setAvatarUrl(resp.getAttrs().get("portrait"));
                        avatarUpdated = true;
                        getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
                    } else {
                        AppContext.showToast(resp.getReason());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure("更换头像失败");
                }

                @Override
                public void onFinish() {
                    hideWaitDialog();
                }
            });
        } catch (FileNotFoundException e) {
            // updatePortrait declares FileNotFoundException for a missing file. That case shows
            // the same toast as an empty pick and hides the dialog here.
            AppContext.showToast("头像不存在，上传失败");
            hideWaitDialog();
        }
    }

    /**
     * Fetches the current user and replaces the copy cached in AppContext. Nothing on this screen
     * is redrawn; a reply that is not OK only shows its reason.
     */
    public void refreshUserInfo() {
        HealthApi.getMeInfo(new ApiCallback<RespMe>() {
            @Override
            public void onSuccess(int status, RespMe resp) {
                if (resp.OK()) {
                    User s = resp.getUser();
                    AppContext.getInstance().updateUser(s);
                } else {
                    AppContext.showToast(resp.getReason());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with request code 10 refreshes the cached user. Other successful
        // results are matched by code, and only 188 (the picker) is handled, so a cancelled pick
        // leaves the avatar unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:// 图片选择
                    // Reads the picked media list from the result intent. uploadAvatar handles an
                    // empty list itself.
                    List<LocalMedia> imagePath = PictureSelector.obtainMultipleResult(data);
                    uploadAvatar(imagePath);
                    break;
            }
        }
    }
}
