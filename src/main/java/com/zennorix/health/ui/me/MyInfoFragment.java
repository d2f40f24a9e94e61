/*
 * Shows the logged-in user's profile and lets the user edit it. initData first binds the cached
 * login user, then fetchUserInfo reloads the profile from the server, stores it app-wide and binds
 * it again; tapping the error layout retries the fetch. onClick routes each row: the avatar opens
 * a picker whose result (request 188) is uploaded, the nickname and signature rows open edit
 * dialogs that call updateUserInfo and broadcast USER_CHANGE, and the password row opens a
 * password dialog; other rows open other pages, and a result from the gather page (request 10)
 * triggers a reload. The user field is shared by binding and by both edit dialogs, which read and
 * change it.
 */
package com.zennorix.health.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.RespMe;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MyInfoFragment extends BaseFragment
{
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.iv_avatar)
    AvatarView mUserFace;
    @BindView(R.id.tv_nick_name)
    TextView mNickName;
    @BindView(R.id.tv_signature)
    TextView mSignature;
    @BindView(R.id.rl_user_hightx)
    TextView hightx;
    @BindView(R.id.rl_user_sexx)
    TextView sexx;
    @BindView(R.id.rl_user_weightx)
    TextView weightx;
    @BindView(R.id.rl_user_birthdayx)
    TextView birthdayx;
    @BindView(R.id.rl_user_careerx)
    TextView careerx;
    @BindView(R.id.rl_user_targetx)
    TextView targetx;
    @BindView(R.id.rl_user_goutDatex)
    TextView goutDatex;
    @BindView(R.id.rl_idPhone)
    TextView idPhone;
    @BindView(R.id.rl_myinfo)
    RelativeLayout mSex;

    /**
     * The current profile: it is replaced after each successful fetch and changed in place after a
     * nickname or signature edit.
     */
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated with attachToRoot false, and initView and initData run before it is
        // returned, so the network fetch starts as soon as the view is created.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my_info, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void initView(View view)
    {

        ButterKnife.bind(this, view);
        // Tapping the error layout simply repeats the fetch.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fetchUserInfo();
            }
        });
        // This replaces the listener that ButterKnife set on iv_avatar; both lead to onClick.
        mUserFace.setOnClickListener(this);
    }


    @Override
    public void initData()
    {
        user = getAppContext().getLoginUser();
        bindUserInfo();// 先绑定可以是空值的user-info数据，下面会跟后台通信，通信成功则重新绑定user-info
        // 获取个人详细资料
        fetchUserInfo();
    }

    public void fetchUserInfo()
    {
        // On an OK result, the server user replaces both this field and the app-wide login user,
        // then the views are bound again; otherwise the reason is toasted and the views keep their
        // earlier values.
        HealthApi.getMeInfo(new ApiCallback<RespMe>()
        {
            @Override
            public void onSuccess(int statusCode, RespMe result)
            {
                if (result.OK())
                {
                    user = result.getUser();
                    // 更新登录User
                    AppContext.getInstance().updateUser(user);
                    bindUserInfo();
                } else
                {
                    AppContext.showToast(result.getReason());
                }

            }
        });
    }

    /**
     * Height and weight get a unit suffix only when they are set, so 170 becomes "170cm" and a
     * null value clears the text.
     */
    public void bindUserInfo()
    {
        com.norvivel.core.widget.image.AvatarLoader.load(mUserFace, user.getPortraitUrl());
        mNickName.setText(user.getNickname());
        mSignature.setText(user.getSignature());
        sexx.setText(user.getSex());
        hightx.setText(user.getHeight() != null ? user.getHeight() + "cm" : null);
        weightx.setText(user.getWeight() != null ? user.getWeight() + "kg" : null);
        birthdayx.setText(user.getBirthday());
        careerx.setText(user.getCareer());
        targetx.setText(user.getTarget());
        goutDatex.setText(user.getThyDate());

        // With no phone bound, the row shows a blue prompt; with one bound, it shows the number in
        // gray.
        idPhone.setTextColor(user.getIdPhone() == null ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.gray));
        idPhone.setText(user.getIdPhone() != null ? user.getIdPhone() : "绑定手机");


    }

    /**
     * ButterKnife sends clicks on the listed ids here, and the switch routes them by id.
     */
    @OnClick({R.id.rl_avater, R.id.iv_avatar, R.id.rl_gather, R.id.rl_nick_name, R.id.rl_myinfo, R.id.rl_signature, R.id.rl_password})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_avater:
            case R.id.iv_avatar:
                openAvatarPicker();
                break;
            case R.id.rl_nick_name:
                // The label also chooses the mode: showEditDialog compares it with this same
                // literal to tell the nickname edit from the signature edit.
                showEditDialog("昵称");
                break;
            case R.id.rl_signature:
                showEditDialog("宣言");
                break;

            case R.id.rl_myinfo:
                AppNavigator.openSimplePage(getActivity(), SimpleBackPage.EditUserInfo);
                break;
            case R.id.rl_mydetailinfo:
                AppNavigator.openBindPhone(getActivity());
                break;
            case R.id.rl_receive_address:

                AppNavigator.openNoActionBarPage(getActivity(), SimpleBackPage.Receiver, new Bundle());

                break;
            case R.id.rl_gather:
                // Request code 10 is matched in onActivityResult, which reloads the profile on
                // RESULT_OK.
                AppNavigator.openNoActionBarPageForResult(getActivity(), SimpleBackPage.GATHER_USERINFO, new Bundle(), 10);
                break;
            case R.id.rl_password:
                showChangePasswordDialog("修改登录密码");
                break;
            default:
                break;
        }
    }


    /**
     * The dialog is built only when the login user is not an OpenID account; otherwise the call
     * does nothing.
     */
    private void showChangePasswordDialog(final String label)
    {
        if (!getAppContext().getLoginUser().isOpenID())
        {

            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dialog_edit2_option, null);

            final MaterialEditText oldPassword = (MaterialEditText) view
                    .findViewById(R.id.et_pass1);

            final MaterialEditText newPassword = (MaterialEditText) view
                    .findViewById(R.id.et_pass2);
            // The minimum length is also checked in the click handler below, which blocks the
            // request when it fails.
            newPassword.setMinCharacters(6);


            DialogUtils.buildViewDialog(getActivity(), view, "修改"
                    + label,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {


                            // Validation order: an empty old password is reported first, then a
                            // new password shorter than 6 characters; the request is sent only
                            // when both pass.
                            if (oldPassword.length() == 0)
                            {
                                oldPassword.setError("请输入旧密码");
                                oldPassword.requestFocus();
                                AppContext.showToast("请输入旧密码");
                            } else if (newPassword.length() < 6)
                            {
                                newPassword.setError("最少长度6位");
                                newPassword.requestFocus();
                                AppContext.showToast("最少长度6位");
                            } else
                            {

                                String oldPass = oldPassword.getText().toString();
                                showWaitDialog();
                                // The wait dialog is hidden in onSuccess and again in onFinish; on
                                // failure the fixed text passed to super replaces the given
                                // reason.
                                HealthApi.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString(), new ApiCallback<Result>()
                                {
                                    @Override
                                    public void onSuccess(int statusCode, Result result)
                                    {
                                        if (result.OK())
                                            AppContext.showToast("更新成功");
                                        else
                                            AppContext.showToast(result.getReason());

                                        hideWaitDialog();
                                    }

                                    @Override
                                    public void onFailure(String reason)
                                    {
                                        super.onFailure("更新失败");
                                    }

                                    @Override
                                    public void onFinish()
                                    {
                                        hideWaitDialog();
                                    }
                                });


                            }

                        }
                    })
                    .show();
        }

    }

    private void showEditDialog(final String label)
    {
        // isNick chooses the prefilled text, whether the 20-character counter is set, and which
        // field is sent and updated.
        boolean isNick = StringUtils.equals("昵称", label);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_edit_option, null);
        final MaterialEditText editText = (MaterialEditText) view
                .findViewById(R.id.et_name);
        editText.setText(isNick ? user.getNickname() : user.getSignature());
        editText.setSelection(editText.getText().length());
        editText.setHint("请输入" + label);
        if (!isNick)
        {
            // Only the signature gets the counter, but the 20-character check below applies to
            // both modes.
            editText.setMaxCharacters(20);
        }
        DialogUtils.buildViewDialog(getActivity(), view, "修改"
                + label,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (editText.length() == 0)
                        {
                            editText.setError("请输入" + label);
                            editText.requestFocus();
                            AppContext.showToast("请输入" + label);
                        } else if (editText.length() > 20)
                        {
                            editText.setError("最多只能输入20个字符");
                            editText.requestFocus();
                            AppContext.showToast("最多只能输入20个字符");
                        } else
                        {
                            final String text = editText.getText().toString();


                            // The field not being edited is sent as an empty string, and only the
                            // edited value carries text.
                            String nickname = "";
                            String signature = "";
                            if (isNick)
                            {
                                nickname = text;
                            } else
                            {
                                signature = text;
                            }
                            showWaitDialog();
                            HealthApi.updateUserInfo(nickname, signature, new ApiCallback<Result>()
                            {
                                @Override
                                public void onSuccess(int statusCode, Result result)
                                {
                                    // On OK, the label view and the in-memory user are both
                                    // updated before the USER_CHANGE broadcast; a non-OK result
                                    // only toasts its reason.
                                    if (result.OK())
                                    {
                                        if (isNick)
                                        {
                                            mNickName.setText(text);
                                            user.setNickname(text);
                                        } else
                                        {
                                            mSignature.setText(text);
                                            user.setSignature(text);
                                        }
                                        getActivity()
                                                .sendBroadcast(
                                                        new Intent(
                                                                "com.zennorix.health.action.USER_CHANGE"));
                                        AppContext.showToast("更新" + label + "成功");
                                    } else
                                    {
                                        AppContext.showToast(result.getReason());
                                    }

                                    hideWaitDialog();
                                }

                                @Override
                                public void onFailure(String reason)
                                {
                                    super.onFailure("更新" + label + "失败");
                                }

                                @Override
                                public void onFinish()
                                {
                                    hideWaitDialog();
                                }
                            });

                        }
                    }
                }).show();
    }


    /**
     * Opens a single-image gallery that also allows the camera, with a square crop under a
     * circular dim layer and compression on; the selection comes back to onActivityResult with
     * request code 188.
     */
    public void openAvatarPicker()
    {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .compressGrade(1)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .selectionMedia(null)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);

    }

    /**
     * The wait dialog is shown before the check, so each exit path hides it: the empty-list
     * return, the catch, and onFinish.
     */
    private void uploadAvatar(List<LocalMedia> media)
    {
        showWaitDialog("正在上传头像...");
        if (CollectionUtils.isEmpty(media))
        {
            AppContext.showToast("头像不存在，上传失败");
            hideWaitDialog();
            return;
        }
        LocalMedia localMedia = media.get(0);
        // The compressed path is used, which the picker provides because compress(true) is set;
        // only the first selected item is uploaded.
        String filePath = localMedia.getCompressPath();
        File file = new File(filePath);

        try
        {
            // A FileNotFoundException from updatePortrait is handled like an empty selection.
            HealthApi.updatePortrait(file, new ApiCallback<Result>()
            {
                @Override
                public void onSuccess(int statusCode, Result result)
                {
                    if (result.OK())
                    {
                        AppContext.showToast("更换成功");
                        // The new avatar URL is read from the attrs key portrait, and only the
                        // avatar view is updated with it here.
                        String portrait = result.getAttrs().get("portrait");
                        mUserFace.setAvatarUrl(portrait);
                        getActivity()
                                .sendBroadcast(new Intent(
                                        "com.zennorix.health.action.USER_CHANGE"));
                    } else
                    {
                        AppContext.showToast(result.getReason());
                    }
                }

                @Override
                public void onFailure(String reason)
                {
                    super.onFailure("更换头像失败");
                }

                @Override
                public void onFinish()
                {
                    hideWaitDialog();
                }
            });
        } catch (FileNotFoundException e)
        {
            AppContext.showToast("头像不存在，上传失败");
            hideWaitDialog();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from request 10 reloads the profile; other requests are handled only on
        // RESULT_OK, so cancelled results are ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK)
        {
            fetchUserInfo();
        } else if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // result of the avatar picker started in openAvatarPicker
                case 188:
                    // The selected media are read from the returned intent and passed on for
                    // upload; an empty list is handled in uploadAvatar.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    uploadAvatar(localMedias);
                    break;
                default:
                    break;
            }
        }
    }
}
