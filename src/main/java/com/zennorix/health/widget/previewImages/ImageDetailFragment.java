/*
 * Shows one image full-screen with pinch-zoom inside the preview pager. newInstance stores the URL
 * in the fragment arguments. onCreate reads it back, onCreateView builds the zoomable view, and
 * onActivityCreated starts the load, so the URL and views both exist before loading begins.
 * Strings starting with "http" go through Universal Image Loader, which drives the progress wheel
 * and shows a toast on failure. Any other value is treated as a local file and loaded with Glide.
 */
package com.zennorix.health.widget.previewImages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ProgressWheel;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * <p/>
 * 图片浏览详情
 *
 */
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private PhotoViewAttacher photoViewAttacher;
    private ProgressWheel loadingWheel;

    /**
     * The URL goes into the arguments Bundle under "url" rather than a field, so it is still there
     * when the framework recreates the fragment. onCreate reads it back with the same key.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    /**
     * 创建时。获取传递的参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, imageUrl stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.preview_image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher adds zoom and pan on top of the plain ImageView. It keeps its own matrix,
        // which is why onLoadingComplete calls update() once a bitmap arrives.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A single tap on the photo closes the whole hosting activity, not just this page.
                getActivity().finish();
            }
        });
        loadingWheel = (ProgressWheel) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (StringUtils.startsWith(imageUrl, "http")) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    loadingWheel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // message stays null if the failure type is none of the five cases listed.
                    String message = null;
                    switch (failReason.getType()){
                        case IO_ERROR://IO 错误
                            message = "下载错误";
                            break;
                        case DECODING_ERROR://解码错误
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED://网络被拒绝
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY://内存不足
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN://未知错误
                            message = "未知的错误";
                            break;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    loadingWheel.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loadingWheel.setVisibility(View.GONE);
                    // Makes the attacher recompute its bounds for the new bitmap; without it, zoom
                    // limits follow the drawable that was there before.
                    photoViewAttacher.update();
                }
            });
        }
        else {
            // Local files get no progress wheel and no failure toast.
            Glide.with(getActivity()).load(new File(imageUrl)).into(imageView);
        }

    }


}
