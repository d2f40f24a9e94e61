/*
 * Builds a new post from a title, optional content and one to nine images, and sends it with the
 * title bar's save button. Images chosen in the picture selector are compressed, uploaded
 * together, and the returned paths are added to images as view-mode-2 entries. refreshImageList
 * keeps one view-mode-1 "add" tile at the end of that list while there is room. submit turns the
 * view-mode-2 entries into a JSON image list and attaches the content to the first entry. After
 * the server answers, it deletes the temp directory.
 */
package com.zennorix.health.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.bbs.RespBbsIndex;
import com.zennorix.health.model.news.Images;
import com.zennorix.health.model.thyroid.LocalImage;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSCreateImageRecyleAdapter;
import com.zennorix.health.utils.BatchImageUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MediaStoreUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.norvivel.core.widget.materialEdittext.MaterialEditText;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class BBSCreateFragment extends BaseFragment<RespBbsIndex> implements BaseRecyclerAdapter.ItemClickListener {
    /**
     * Limit on images per post; imageLimit starts at this value and bounds both the add tile and
     * the gallery selection count.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Passed to the picture selector as its selection mode.
     */
    private static final int SELECTION_MODE_MULTIPLE = 2;
    /**
     * The directory clearTempDir empties after a submission; it is resolved once, when the class
     * loads.
     */
    private static final String TEMP_DIR = FileUtils2.getDirPath("temp");
    @BindView(R.id.et_topic_title)
    MaterialEditText etTitle;
    @BindView(R.id.et_topic_content)
    MaterialEditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    private String catalog;
    private BBSCreateImageRecyleAdapter imageAdapter;
    /**
     * Holds view-mode-2 image entries followed by at most one view-mode-1 add tile, which is
     * always last after refreshImageList.
     */
    private List<LocalImage> images = ListUtils.newArrayList();
    private int imageLimit = MAX_IMAGE_COUNT;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_create, container, false);
        // Bound before setup so the annotated views are ready for initViews.
        ButterKnife.bind(this, view);
        setupTitleBar();
        readArguments();
        initViews(view);
        return view;
    }

    private void setupTitleBar() {
        BaseActivity activity = (BaseActivity) this.getActivity();
        // Shows the title bar's save button and routes its clicks to onClick here, which calls
        // submit.
        activity.saveView.setVisibility(View.VISIBLE);
        activity.saveView.setOnClickListener(this);

    }

    @Override
    public void initViews(View view) {
        imageAdapter = new BBSCreateImageRecyleAdapter(getContext(), 0);
        imageAdapter.setFragment(this);
        imageAdapter.setOnItemClickListener((BaseRecyclerAdapter.ItemClickListener) this);
        // Images are laid out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(imageAdapter);
        // Starts with an empty list, so this adds just the add tile.
        refreshImageList();
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            catalog = args.getString("BUNDLE_KEY_CATALOG");
        }

    }


    /**
     * 如果点击添加行就去添加，如果已经添加就预览
     *
     * @param vh
     * @param position
     * @param itemId
     */
    @Override
    public void onItemClick(View vh, int position, long itemId) {
        // The add tile opens the gallery. Any other tile opens a preview at the same position,
        // which works because the images come first and the add tile is last.
        if (imageAdapter.getItem(position).getViewMode() == 1) {
            openGallery2();
        } else {
            // The preview theme is set on the shared selector config before the preview opens.
            PictureSelectionConfig.getInstance().themeStyleId = R.style.AppTheme_Detail_Light_Black;
            PictureSelector.create(getActivity()).externalPicturePreview(position, getLocalMediaList());
        }
    }

    /**
     * 打开相册 多图选择
     */
    private void openGallery2() {
        // The selector may add only the remaining room; with 4 images and a limit of 9 it allows 5
        // more. Compression is on, so onActivityResult reads each compressed path. Result code 188
        // matches the case there.
        PictureSelector.create(this.getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(imageLimit - this.getLocalMediaList().size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(SELECTION_MODE_MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(1)
                .isCamera(true)         // 是否显示拍照按钮
                .isZoomAnim(true)
                .sizeMultiplier(0.5f) // 加载图片大小
                .enableCrop(false)
                .compress(true)
                .compressMode(2)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(getUploadMediaList())// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * Removes every add tile and, if there is room, appends one. With 8 images one tile is added;
     * with 9 none is.
     */
    private void refreshImageList() {
        Iterator<LocalImage> iterator = images.iterator();
        while (iterator.hasNext()) {
            LocalImage img = iterator.next();
            if (img.getViewMode() == 1) {
                iterator.remove();
            }
        }
        if (images.size() < imageLimit) {
            images.add(new LocalImage(R.drawable.icon_addpic_unfocused, 1));
        }
        imageAdapter.setItems(images);
    }

    /**
     * position indexes images directly; the refresh puts the add tile back at the end.
     */
    public void removeImage(int position) {
        images.remove(position);
        refreshImageList();
    }

    /**
     * 展示图片的大图浏览，需要一个集合
     *
     * @return
     */
    private List<LocalMedia> getLocalMediaList() {
        // Only real images are returned, so indices match the tiles before the add tile.
        List<LocalMedia> localMediaList = ListUtils.newArrayList();
        for (LocalImage localImage : images) {
            if (localImage.getViewMode() == 2) {
                localMediaList.add(localImage.getLocalMedia());
            }
        }
        return localMediaList;
    }

    /***
     * 只返回本地没有上传到服务器的图片接口 即本地图片
     * @return
     */
    private List<LocalMedia> getUploadMediaList() {
        List<LocalMedia> uploadMediaList = ListUtils.newArrayList();
        for (LocalImage localImage : images) {
            // Paths starting with "http" are skipped; the rest are handed to the selector as
            // already chosen.
            if (localImage.getViewMode() == 2 && !StringUtils.startsWith(localImage.getLocalMedia().getPath(), "http")) {
                uploadMediaList.add(localImage.getLocalMedia());
            }
        }
        return uploadMediaList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    try {
                        // Collects the compressed file of each picked image for upload.
                        File[] files = new File[medias.size()];
                        for (int i = 0; i < medias.size(); i++) {
                            LocalMedia media = medias.get(i);
                            File file = new File(media.getCompressPath());
                            files[i] = file;
                        }
                        // Uses one upload thread per file. A message with what == 1 carries the
                        // uploaded paths; each becomes an image entry, and the refresh moves the
                        // add tile after them. Exceptions are only printed.
                        BatchImageUploader.getInstance()
                                .setThreadCount(files.length)
                                .setUploadUrl(String.format("https://api.example/api/%s", "cninmedia/upload"))
                                .setHandler(new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (msg.what == 1) {
                                            List<String> resp = (List<String>) msg.obj;
                                            for (int j = 0; j < resp.size(); j++) {
                                                images.add(new LocalImage(resp.get(j), 2));
                                            }
                                            refreshImageList();
                                        }
                                    }
                                }).uploadFiles(files);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tit_save:
                submit();
                break;
        }
    }

    private void submit() {
        // A logged-out user is told to log in and sent to the login page with request code 8.
        if (!getAppContext().isLogin()) {
            AppContext.showToast("你还没有登录哦,请先登录");
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }
        // The title is required; empty content is allowed.
        if (TextUtils.isEmpty(etTitle.getText())) {
            AppContext.showToast("你还没有写标题哦");
            etTitle.requestFocus();
            return;
        }
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        List<LocalMedia> medias = getLocalMediaList();
        // At least one image is required to post.
        if (CollectionUtils.isEmpty(medias)) {
            ToastUtils.show("请上传图片");
            return;
        }

        // Each image becomes an Images entry, and only the first carries the content as its
        // remark; with 3 images the content goes on index 0.
        List<Images> newsImages = ListUtils.newArrayList();
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia media = medias.get(i);
            Images newsImage = new Images(media.getPath());
            if (i == 0) {
                newsImage.setRemark(content);
            }
            newsImages.add(newsImage);
        }

        showWaitDialog("文章提交中...");
        // The image list is sent as a JSON string along with the title.
        HealthApi.createMpNews(publishCallback, null, title, null, JSON.toJSONString(newsImages));
    }

    /**
     * 发布帖子的回调
     */
    private ApiCallback<Result> publishCallback = new ApiCallback<Result>() {

        @Override
        public void onSuccess(int errorNo, Result bean) {
            super.onSuccess(errorNo, bean);
            // A successful post returns RESULT_OK to the page that opened this one, then closes
            // it.
            if (bean != null && bean.OK()) {
                AppContext.showToast(bean.getReason());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                AppContext.showToast(bean.getReason());
            }
            // Runs after any server reply, accepted or rejected.
            clearTempDir();

        }

        @Override
        public void onFailure(String strMsg) {
            // The failure message is replaced with a fixed text.
            super.onFailure("发布失败了");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the wait dialog opened in submit.
            hideWaitDialog();
        }
    };

    /**
     * 清理掉第三方的缓存图片
     *
     */
    private void clearTempDir() {
        // Deletes each file in the temp directory and removes it from the gallery, then deletes
        // the directory itself. Errors are only printed.
        File path = new File(TEMP_DIR);
        if (path.exists() && path.isDirectory()) {
            try {
                String[] fileArr = path.list();
                for (int i = 0; i < fileArr.length; i++) {
                    String filePath = path.toString() + "/" + fileArr[i].toString();
                    File temp = new File(filePath);
                    temp.delete();
                    MediaStoreUtils.removeFromGallery(getActivity(), filePath);
                }
                path.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
