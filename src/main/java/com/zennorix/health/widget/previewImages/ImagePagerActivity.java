/*
 * Runs a swipeable full-screen image gallery that starts in one of two ways. One way passes a list
 * of URLs plus a start index; the pager is built at once. The other passes a Post. That path uses
 * another layout, asks HealthApi for the news detail, rebuilds imageUrls from the returned slides,
 * and only then builds the pager, captioning each page with its slide remark. currentIndex is
 * shared by the page listener, state saving and the save/copy menu actions, so those act on the
 * visible page.
 */
package com.zennorix.health.widget.previewImages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.model.bbs.RespBbsDetail;
import com.zennorix.health.model.news.Images;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.dialog.MoreMenuDialog;
import com.norvivel.core.AppException;
import com.norvivel.core.FileUtils2;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.HackyViewPager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 展示大图Slide
 *
 */
public class ImagePagerActivity extends FragmentActivity {
    //intent传递
    public static final String EXTRA_URLS = "image_urls";
    public static final String EXTRA_INDEX = "image_index";
    public static final String EXTRA_POST = "image_post";
    //savedInstanceState Key
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    //数据
    private ArrayList<String> imageUrls;
    private Post post;

    //控件
    private HackyViewPager viewPager;
    private ImagePagerAdapter adapter;
    private TextView indexText;
    private int currentIndex = 0;

    /**
     * 通过URL启动大图浏览activity
     */
    public static void startWithUrlArray(Context context, int imageIndex, String[] imageUrls) {
        // Converts the array to an ArrayList because startWithUrlList puts it in the intent as a
        // String ArrayList, and onCreate reads it back with getStringArrayListExtra.
        ArrayList<String> urls = ListUtils.newArrayList( imageUrls);
        startWithUrlList(context, imageIndex, urls);
    }

    /**
     * 通过URL启动大图浏览activity
     */
    public static void startWithUrlList(Context context, int imageIndex, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_URLS, imageUrls);
        intent.putExtra(ImagePagerActivity.EXTRA_INDEX, imageIndex);
        context.startActivity(intent);
    }
    /**
     * 通过Post启动大图浏览activity
     */
    public static void startWithPost(Context context, Post post) {
        Intent intent = new Intent(context, ImagePagerActivity.class);

        Bundle bundle = new Bundle();
        // The literal key equals EXTRA_POST and must match the one read in onCreate. The Post has
        // to be Serializable to go into the Bundle.
        bundle.putSerializable("image_post" , post);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AvatarUtils.setStatusBar(this);

        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(EXTRA_INDEX)) {
            // The start index defaults to 0 when the extra is missing.
            currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        }

        if (getIntent().hasExtra(EXTRA_URLS)) {
            imageUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        }

        if (getIntent().hasExtra("image_post")) {
            post = (Post) getIntent().getSerializableExtra("image_post");
        }

        if (savedInstanceState != null) {
            // A saved position overrides the intent's index. For example, started at index 2 and
            // swiped to 5, the recreated activity resumes at 5.
            currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        // When a Post is present it takes priority: its slides replace any URL list in
        // responseHandler.
        if (post != null){
            setContentView(R.layout.activity_image_previewx);

            // The pager is not built yet. Until onSuccess calls setupViewPager, viewPager and
            // adapter stay null, so the menu actions do nothing.
            HealthApi.getNewsDetail(post.getId(), 1, "news", responseHandler);
        }
        else{
            setContentView(R.layout.activity_image_preview);
            setupViewPager();
        }

        //更多操作
        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        //返回
        findViewById(R.id.iv_tbb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Subtracted from the current time in the success log to report elapsed time.
     */
    public long lastRequestTime = 0;
    protected ApiCallback responseHandler = new ApiCallback() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtils.log("【NewsDetail】接口请求完成后（未反序列化）:" + System.currentTimeMillis() + "差值:" + (System.currentTimeMillis() - lastRequestTime));

            try {
                // fastjson maps the raw response onto RespBbsDetail, and the parsed post replaces
                // the one from the intent, so the slides and captions come from the server copy.
                RespBbsDetail obj = JSON.parseObject(responseString, RespBbsDetail.class);

                imageUrls = ListUtils.newArrayList();
                ImagePagerActivity.this.post = obj.getPost();
                // post now refers to the freshly parsed object, so the loop reads the server's
                // slides. Each URL gets the same index as its slide, which onPageSelected relies
                // on to pick the caption.
                for (Images where: post.getSlides()){
                    String img = "";
                    // 相对路径补全资源服务器地址
                    if (!StringUtils.startsWith(where.getSourceImagePath(), "http"))
                        img = "http://res.example";
                    img += where.getSourceImagePath();
                    imageUrls.add(img);
                }

                setupViewPager();
            } catch (Exception e) {
                e.printStackTrace();
                AppContext.showToastShort("系统错误");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                          java.lang.Throwable throwable) {
            AppContext.showToastShort("系统错误");
            try {
                // Wraps the status and message in an AppException only so its stack trace is
                // printed; it is caught at once, so nothing propagates.
                throw AppException.http(statusCode, throwable.getMessage());
            } catch (AppException e) {
                e.printStackTrace();
            }
        }

    };

    private void setupViewPager() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The adapter holds the same list object as the imageUrls field.
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);

        indexText = (TextView) findViewById(R.id.tv_img_index);

        if (post != null) {
            final List<Images> slides = post.getSlides();
            // The indicator string is formatted with a 1-based position and the total count. For
            // example, the first of 4 pages is formatted with 1 and 4, and the first slide's
            // remark is appended.
            String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
            indexText.setText(text + " " + slides.get(0).getRemark());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Kept in step with the visible page so that saveImage, copyImageUrl and
                    // onSaveInstanceState use the right entry.
                    currentIndex = position;
                    String text = getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount());
                    indexText.setText(text + " " + slides.get(position).getRemark());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        else{
            String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
            indexText.setText(text);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    String text = getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount());
                    indexText.setText(text);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        // Runs after the listener is attached, so a non-zero index fires onPageSelected and
        // rewrites the indicator, which was first set for page 1.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to currentIndex while the pager does not exist yet, as in Post mode before
        // the response, so the requested index survives recreation.
        outState.putInt(STATE_POSITION_KEY, viewPager != null ? viewPager.getCurrentItem() : currentIndex);
    }

    /**
     * 更多
     */
    private void showMoreMenu() {
        final MoreMenuDialog dialog = new MoreMenuDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnMenuClickListener(new MoreMenuDialog.OnMenuClickListener() {
            @Override
            public void onMenuClick(TextView textView) {
                // menu1 saves the image and menu3 copies its URL; any other item just closes the
                // dialog.
                if (textView.getId() == R.id.menu1) {
                    saveImage();
                } else if (textView.getId() == R.id.menu3) {
                    copyImageUrl();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 复制图片链接
     */
    private void copyImageUrl() {
        // adapter is null until the pager is built, and a count above zero ensures there is an
        // entry at currentIndex.
        if (adapter != null && adapter.getCount() > 0) {
            NetworkUtils.copyToClipboard(imageUrls.get(currentIndex));
            AppContext.showToast("已复制到剪贴板");

        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        if (adapter != null && adapter.getCount() > 0) {
            String url = imageUrls.get(currentIndex);
            // The file is named after the URL's last path segment and created through FileUtils2
            // under "images".
            String filePath = FileUtils2.getFile("images", getFileName(url))
                    .getAbsolutePath();
            ImageUtils.saveImage(this, url, filePath);
            // The toast shows the full target path.
            AppContext.showToast(getString(R.string.tip_save_image_suc, filePath));
        } else {
            AppContext.showToastRes(R.string.tip_save_image_faile);
        }
    }

    /**
     * 获取URL文件名
     */
    private String getFileName(String path) {
        // Takes the text after the last slash. For "a/b/c.jpg", lastIndexOf gives 3, so startIndex
        // is 4 and the result is "c.jpg". With no slash, startIndex is 0 and the whole string is
        // returned.
        int startIndex = path.lastIndexOf('/') + 1;
        if (startIndex == -1) {
            return System.currentTimeMillis() + ".jpeg";
        } else {
            return path.substring(startIndex);
        }
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Fragment Adapter
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * A separate reference to the list; getCount treats null as an empty gallery.
         */
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment for each position. FragmentStatePagerAdapter saves and
            // destroys pages outside the kept range, and each page reads its URL from its own
            // arguments when recreated.
            return ImageDetailFragment.newInstance(imageUrls.get(position));
        }
    }
}
