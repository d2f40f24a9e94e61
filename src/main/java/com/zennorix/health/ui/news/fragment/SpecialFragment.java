/*
 * Shows a topic page: a header with an image, a title and a collapsible summary above a list of
 * news posts grouped under category title rows. The base list fragment drives loading: loadData
 * requests a page through HealthApi, parseEntity turns a response body into a RespSpecial with
 * fastjson, readCacheEntity casts a cached copy, and either result reaches bindSpecial. The header
 * field shared with the base class holds the topic, and the share getters read it, falling back to
 * empty values until it loads.
 */
package com.zennorix.health.ui.news.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListHeaderFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespSpecial;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.adapter.NewsListOlderAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.StretchyTextView;

import java.io.Serializable;
import java.util.List;

public class SpecialFragment extends BaseListHeaderFragment {

    @BindView(R.id.iv_back)
    ImageButton back;

    @BindView(R.id.tit_share)
    ImageButton share;

    private static final String CACHE_PREFIX = "speciallist";

    private ImageView headerImage;
    private TextView headerTitle;
    private StretchyTextView headerSummary;

    @Override
    protected Entity readCacheEntity(Serializable serializable) {
        return castSpecial(serializable);
    }

    @Override
    protected void executeOnLoadDataSuccess(Entity entity) {
        bindSpecial((RespSpecial) entity);
    }

    @Override
    protected Entity parseEntity(String body) throws Exception {
        return parseSpecial(body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.white);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initViews(View view) {
        mListView.setOnItemClickListener(this);
        // Inflated with the list as parent but not attached, then added as a header, which makes
        // it list position 0 for onItemClick.
        View headerView = inflater.
                inflate(R.layout.list_cell_special_list_header, mListView, false);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_special_image);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_special_title);
        headerSummary = (StretchyTextView) headerView.findViewById(R.id.tv_special_summary);
        // rootLayout is the header's root, so bindSpecial can hide the whole header when a
        // response carries no topic.
        rootLayout = (LinearLayout) headerView.findViewById(R.id.root);
        mListView.addHeaderView(headerView);
        if (getShareUrl() != null) {
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the topic has loaded do nothing, because the share values come
                    // from header.
                    if (header != null) {
                        share();
                    }
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    protected void bindSpecial(RespSpecial resp) {
        // Only the first page clears existing rows before new data is bound.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        header = resp.getSpecial();
        if (header != null) {
            rootLayout.setVisibility(View.VISIBLE);
            // Each cast assumes getSpecial returns a RespSpecial.Special; the summary below is
            // capped at three lines by the stretchy view.
            Glide.with(getActivity()).load(((RespSpecial.Special) header).getImg()).into(headerImage);
            headerTitle.setText(Html.fromHtml(((RespSpecial.Special) header).getTitle()));
            headerSummary.setMaxLineCount(3);
            headerSummary.setContent(((RespSpecial.Special) header).getSummary());
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        // Marks the list as having no more items on every response, whichever page was loaded.
        mAdapter.setState(BaseListAdapter.STATE_NO_MORE);
        mAdapter.setData(withCategoryHeaders(resp.getNews()));
        // A count of exactly 1 after setData switches to an empty presentation: the full no-data
        // layout when needShowEmptyNoData allows it, otherwise an empty-item state inside the
        // list.
        if (mAdapter.getCount() == 1) {
            if (needShowEmptyNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds rows in input order, adding a title post each time the category differs from the
     * previous post's. Example: categories A, A, B give title A, A, A, title B, B. Videos are
     * retyped in place to "video-small", so the response objects themselves change. A null list
     * throws on iteration.
     */
    private List<Post> withCategoryHeaders(List<Post> posts) {
        List<Post> finalPosts = ListUtils.newArrayList();
        String lastCategory = "";
        for (Post post : posts) {
            // Only neighbouring posts are compared, so a category that reappears after another one
            // gets a second title row.
            if (!StringUtils.equals(post.getCategory(), lastCategory)) {
                finalPosts.add(new Post(post.getCategory(), "title"));
            }
            if (StringUtils.equals("video", post.getType())) {
                post.setType("video-small");
            }
            finalPosts.add(post);
            lastCategory = post.getCategory();
        }
        return finalPosts;
    }

    @Override
    protected String getCacheKey() {
        // Example: topic 42 gives "speciallist_42".
        return CACHE_PREFIX + "_" + itemId;
    }

    protected RespSpecial parseSpecial(String body) throws Exception {
        // A malformed body makes fastjson throw, and the declared Exception passes that to the
        // base class.
        return JSON.parseObject(body, RespSpecial.class);
    }

    protected RespSpecial castSpecial(Serializable serializable) {
        return (RespSpecial) serializable;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new NewsListOlderAdapter(getActivity(), this);
    }

    @Override
    protected void loadData() {
        // Requests page mCurrentPage of the topic named by itemId, 20 posts per page, with
        // loadCallback handling the reply.
        HealthApi.getSpecial(itemId, mCurrentPage, 20, loadCallback);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is the list header
        if (position == 0) {
            return;
        }
        // Subtracts one so the list position maps past the header to the adapter's data index.
        final Post post = (Post) mAdapter.getDataItem(position - 1);
        if (post != null) {
            AppNavigator.openPostByType(getActivity(), post);
        }
    }

    @Override
    protected String getShareTitle() {
        return header == null ? "" : ((RespSpecial.Special) header).getTitle();
    }

    @Override
    protected String getShareContent() {
        return header == null ? "" : ((RespSpecial.Special) header).getSummary();
    }

    @Override
    protected String getShareUrl() {
        return (header == null) ? "" : (((RespSpecial.Special) header).getUri());
    }

    @Override
    protected String getShareImage() {
        // Uses the topic's first image, or null when there is no topic or its image list is empty.
        return header == null ? null : (CollectionUtils.isEmpty(((RespSpecial.Special) header).getImgs()) ? null
                : ((RespSpecial.Special) header).getImgs().get(0));
    }

    @Override
    protected String getFavoriteId() {
        return "topic";
    }
}
