/*
 * Hosts a pager with two tab fragments under a collapsing header made of an image, an overlay, a
 * user-info block and a tab strip. setupPages reads the fragment arguments into userId, imei and
 * currentItemNo, and createArgs passes them to each tab. onViewReady binds the header views, lays
 * the header out for scroll 0 once layout is done, and starts the user-info request;
 * userInfoCallback then fills in the avatar, name and signature. When the current tab's list
 * scrolls, onScrollChanged caps the offset, moves the header to match, and pushes the same offset
 * to the other tabs so they stay aligned when the user switches.
 */
package com.zennorix.health.ui.me;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;
import com.zennorix.health.model.login.RespUserInfo;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.CustomViewPager;
import com.norvivel.core.widget.observableScrollView.ScrollUtils;
import com.norvivel.core.widget.observableScrollView.Scrollable;

import java.lang.ref.WeakReference;

public class MyHomeViewPageFragment extends BaseViewPagerFragment
{
    private View rootView;
    private int imageHeight;
    private int tabHeight;

    private AvatarView avatarView;
    private TextView nameView;
    private TextView signatureView;

    private Long userId;
    private String imei;

    /**
     * Index of the tab shown first; it stays 0 unless a CURRENT_ITEM_NO argument is given.
     */
    private int currentItemNo = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The layout is inflated with no parent, so its root's layout_* attributes are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_my_bbs_home, null);
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter)
    {
        // Arguments are optional, and so is each key; a missing key leaves userId null, imei null
        // or currentItemNo 0.
        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey("id"))
            {
                userId = args.getLong("id");
            }

            if (args.containsKey("BUNDLE_KEY_TEXT"))
            {
                imei = args.getString("BUNDLE_KEY_TEXT");
            }

            if (args.containsKey("CURRENT_ITEM_NO"))
            {
                currentItemNo = args.getInt("CURRENT_ITEM_NO");
            }
        }


        // The string array needs at least two entries, because indexes 0 and 1 become the tab
        // titles.
        String[] titles = getResources().getStringArray(R.array.bbsmy);

        adapter.addTab(titles[0], "mypublish", UserMyPublishFragment.class,
                createArgs(0));
        adapter.addTab(titles[1], "myfllow", UserMyFollowFragment.class,
                createArgs(1));


        // The cast requires the layout's pager to be a CustomViewPager; setPagingEnabled(false)
        // turns off its paging, and the start tab is chosen from currentItemNo.
        CustomViewPager viewPager = (CustomViewPager) this.viewPager;
        viewPager.setCurrentItem(currentItemNo);
        viewPager.setPagingEnabled(false);

    }

    /**
     * bbs_type tells the two tabs apart (0 or 1); imei is added only when it is non-empty and uid
     * only when userId is non-null, so an absent value leaves its key out of the bundle.
     */
    private Bundle createArgs(int bbsType)
    {
        Bundle args = new Bundle();
        args.putInt("bbs_type", bbsType);
        if (StringUtils.isNotEmpty(imei))
            args.putString("imei", imei);
        if (userId != null)
            args.putLong("uid", userId);
        return args;
    }

    @Override
    protected void setupTabs()
    {
        // ViewPager raises any limit below 1 to 1, so this still keeps one page on each side of
        // the current one alive.
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    public void onClick(View v)
    {}

    @Override
    public void onViewReady(View view)
    {
        super.initView(view);


        this.rootView = view;
        imageHeight = getResources().getDimensionPixelSize(
                R.dimen.flexible_space_image_height);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

        avatarView = (AvatarView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        signatureView = (TextView) view.findViewById(R.id.tv_signature);

        // The header math reads measured heights such as overlayView.getHeight(), so the first
        // layout pass must finish before updateHeader(0, false); run earlier, those heights would
        // be 0.
        ScrollUtils.runAfterLayout(tabStrip, new Runnable()
        {
            @Override
            public void run()
            {
                updateHeader(0, false);
            }
        });


        // The task only starts the request; the views are filled by userInfoCallback when the
        // response arrives.
        UserInfoTask userInfoTask = new MyHomeViewPageFragment.UserInfoTask(getActivity());
        userInfoTask.execute();
    }


    /**
     * Maps a list offset to header positions. Example with image 240px, tab 48px and overlay 240px
     * tall: minOverlayTransitionY = 48 - 240 = -192; at scrollY 100 the overlay moves -100, the
     * image moves -50, and the tab strip moves to clamp(-100 + 240 - 48, 0, 192) = 92.
     */
    private void updateHeader(int scrollY, boolean animated)
    {
        int flexibleSpaceImageHeight = getResources().getDimensionPixelSize(
                R.dimen.flexible_space_image_height);
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

        View imageView = rootView.findViewById(R.id.iv_image);
        View overlayView = rootView.findViewById(R.id.v_overlay);
        LinearLayout userInfoLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_userinfo);

        int actionBarSize = getActionBarHeight();

        float flexibleRange = flexibleSpaceImageHeight - actionBarSize;
        int minOverlayTransitionY = tabHeight - overlayView.getHeight();

        ViewHelper.setTranslationY(overlayView, ScrollUtils.clamp(-scrollY, minOverlayTransitionY, 0));
        // The image moves at half the scroll speed and stops at the same lower bound as the
        // overlay; -scrollY / 2 is integer division before the cast, so scrollY 101 gives -50.
        ViewHelper.setTranslationY(
                imageView,
                ScrollUtils.clamp((float) (-scrollY / 2), minOverlayTransitionY,
                        0));

        // Overlay alpha grows linearly from 0 at scrollY 0 to 1 at scrollY == flexibleRange, and
        // stays at 1 beyond that.
        ViewHelper.setAlpha(overlayView, ScrollUtils.clamp(
                (float) scrollY / flexibleRange, 0, 1));

        float unexpandedScorrollY = flexibleRange - (float) scrollY;
        float toScale = 0.3f;
        float scale = 1
                + ScrollUtils.clamp((unexpandedScorrollY - tabHeight) / flexibleRange,
                        0, toScale);
        adjustUserInfoLayout(userInfoLayout);
        // The pivot Y is the top edge; adjustUserInfoLayout sets pivot X before this.
        ViewHelper.setPivotY(userInfoLayout, 0);

        int userInfoScrollY = flexibleSpaceImageHeight - tabHeight
                - getActionBarHeight() - scrollY;

        ViewHelper.setTranslationY(
                userInfoLayout,
                ScrollUtils.clamp(-scrollY, minOverlayTransitionY,
                        0));


        // Any tab-strip animation still running is cancelled first, so an earlier animated move
        // cannot overwrite the position set below.
        ViewPropertyAnimator.animate(tabStrip).cancel();

        // Unscrolled, the strip sits at imageHeight - tabHeight and rises one pixel per scrolled
        // pixel until it reaches 0.
        float translation = ScrollUtils.clamp(-scrollY + imageHeight - tabHeight,
                0, imageHeight - tabHeight);
        if (animated)
        {
            ViewPropertyAnimator.animate(tabStrip).translationY(translation)
                    .setDuration(200)
                    .start();
        } else
        {
            ViewHelper.setTranslationY(tabStrip, translation);
        }
    }

    /**
     * On API 17 and later with a right-to-left layout direction, pivot X becomes the content
     * width, the right edge; otherwise it is 0. The version check guards getLayoutDirection, which
     * exists only from API 17, and the view argument is used only to reach the window's content
     * view.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void adjustUserInfoLayout(View view)
    {
        LinearLayout userInfoLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_userinfo);
        Configuration configuration = getResources().getConfiguration();
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
        {
            View content = view.getRootView().findViewById(android.R.id.content);
            int width = content.getWidth();
            ViewHelper.setPivotX(userInfoLayout, width);
        } else
        {
            ViewHelper.setPivotX(userInfoLayout, 0);
        }
    }

    protected int getActionBarHeight()
    {

        TypedValue tv = new TypedValue();
        int[] abSzAttr = new int[] { R.attr.actionBarSize };
        TypedArray a = getActivity().obtainStyledAttributes(tv.data,
                abSzAttr);
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();

        return 0;
    }

    public void onScrollChanged(int scrollY, Scrollable scrollView)
    {
        // Only the view with id listview inside the current tab's view is accepted; events from
        // any other Scrollable, including lists on other tabs, return early without moving the
        // header.
        Fragment f = (Fragment) viewPager.getAdapter().instantiateItem(viewPager,
                viewPager.getCurrentItem());
        if (f == null)
        {
            return;
        }

        View view = f.getView();
        if (view == null)
        {
            return;
        }

        Scrollable listView = (Scrollable) view.findViewById(R.id.listview);

        if (listView == null || listView != scrollView)
        {
            return;
        }

        // Beyond imageHeight - tabHeight the tab strip is already at 0 and the header is fully
        // collapsed, so larger offsets are capped. Example: 240 - 48 = 192, so scrollY 500 becomes
        // 192.
        int adjustedScrollY = Math.min(scrollY, imageHeight - tabHeight);
        updateHeader(adjustedScrollY, false);
        propagateScroll(adjustedScrollY);
    }

    private void propagateScroll(int adjustedScrollY)
    {
        // The offset is stored in the adapter first, and then each other page whose view exists is
        // moved to it.
        pagerAdapter.setScrollOffset(adjustedScrollY);

        for (int pageIndex = 0; pageIndex < pagerAdapter.getCount(); pageIndex++)
        {

            if (pageIndex != viewPager.getCurrentItem())
            {
                // Every non-current page is cast to FlexibleSpaceWithImageBaseFragment; pages
                // whose view is not yet created are skipped.
                FlexibleSpaceWithImageBaseFragment fragment = (FlexibleSpaceWithImageBaseFragment) viewPager
                        .getAdapter().instantiateItem(viewPager, pageIndex);
                if (fragment != null && fragment.getView() != null)
                {
                    fragment.setScrollY(adjustedScrollY,
                            imageHeight);
                    fragment.updateFlexibleSpace(adjustedScrollY);
                }
            }
        }

    }

    private class UserInfoTask extends AsyncTask<String, Integer, RespUserInfo>
    {
        private final WeakReference<Context> contextRef;

        private UserInfoTask(Context context)
        {
            this.contextRef = new WeakReference(context);
        }

        @Override
        protected void onPostExecute(RespUserInfo result)
        {
            onUserInfoLoaded(result);
        }

        @Override
        protected RespUserInfo doInBackground(String... params)
        {
            RespUserInfo respUserInfo = loadUserInfo(params);
            return respUserInfo;
        }


        protected RespUserInfo loadUserInfo(String... params)
        {
            // the request runs asynchronously; its result is handled by userInfoCallback
            HealthApi.getUserInfo(userInfoCallback, userId);

            return null;
        }

        protected void onUserInfoLoaded(RespUserInfo userInfo)
        {
            super.onPostExecute(userInfo);
        }
    }

    /**
     * Fills the header from the response, with the account's day count built into the signature
     * text; the catch keeps a null result or unbound views from throwing out of the callback.
     */
    protected ApiCallback<RespUserInfo> userInfoCallback = new ApiCallback<RespUserInfo>()
    {
        @Override
        public void onSuccess(int statusCode, RespUserInfo result)
        {

            try
            {
                avatarView.setAvatarUrl(result.getPortrait());
                nameView.setText(result.getNickname());
                signatureView.setText("已在化工号APP混迹了" + result.getDays() + "天");

            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };

}
