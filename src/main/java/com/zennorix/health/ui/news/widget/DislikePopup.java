/*
 * Shows a popup listing one post's dislike reasons next to an anchor view and sends the chosen
 * reasons to the server. anchorTo stores the anchor's horizontal centre in b_4 and a vertical edge
 * in m. a() inflates the layout and caches its views, and a(View) fills the grid from the post's
 * dislike tags. b() wires tag clicks, which build selectedTags, and the confirm button, which
 * turns selectedTags into the arguments of HealthApi.dislike. e() places the arrow and panel from
 * b_4 and m, and a successful dislike result is passed to the registered DislikeListener.
 */
package com.zennorix.health.ui.news.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.flyco.dialog.d.b.b;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DislikePopup extends b {
    protected LinearLayout mainLayout;
    protected RelativeLayout.LayoutParams mainLayoutParams;
    private NoScrollGridView tagGrid;
    private TextView titleView;
    private TextView okButton;
    private ImageView topArrow;
    private ImageView bottomArrow;

    private DislikeListener listener;

    /**
     * Selection state built by tag clicks. Tags at grid positions 0 and 1 map to themselves, the
     * tag at position 2 is stored under EMPTY_KEY, and tags at later positions are collected into
     * a list that is also stored under EMPTY_KEY.
     */
    private Map<String, Object> selectedTags = MapUtils.newHashMap();
    /**
     * Shared key for the position-2 value and the list of later-position tags in selectedTags.
     */
    private static final String EMPTY_KEY = "";
    private SimpleAdapter tagAdapter;
    private Post post;

    public DislikePopup(Context context, Post post) {
        super(context);
        this.post = post;
    }

    @Override
    public b b(View anchor) {
        // Delegates to anchorTo, which records the anchor and its screen position and returns this
        // popup.
        return anchorTo(anchor);

    }

    @Override
    public View a() {
        // Inflated without a parent, so the root gets explicit MATCH_PARENT params below.
        // mainLayout's params are cast to RelativeLayout params, so its parent in the layout must
        // be a RelativeLayout. They are cached so b() can reapply them and e() can read the
        // margins.
        View v = View.inflate(d_3, R.layout.dislike_popup_layout, null);
        okButton = (TextView) v.findViewById(R.id.title_ok_btn);
        titleView = (TextView) v.findViewById(R.id.dislike_dialog_title);
        tagGrid = (NoScrollGridView) v.findViewById(R.id.dislike_item_gridview);
        topArrow = (ImageView) v.findViewById(R.id.top_arrow);
        bottomArrow = (ImageView) v.findViewById(R.id.bottom_arrow);
        mainLayout = (LinearLayout) v.findViewById(R.id.dislike_dialog_main_layout);
        mainLayoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void a(View parent) {
        super.a(parent);

        // The "text" entry of each tag map is bound to the R.id.textview view in every grid cell.
        String[] from = {"text"};
        int[] to = {R.id.textview};
        // buildTagItems reads the post's dislike tags here, so the post must carry that list
        // before the popup is shown.
        tagAdapter = new SimpleAdapter(getContext(), buildTagItems(), R.layout.dislike_item_layout, from, to);
        tagGrid.setAdapter(tagAdapter);
    }

    @Override
    public void b() {
        // Reapplies the cached params captured in a() to mainLayout.
        mainLayout.setLayoutParams(mainLayoutParams);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.equals(EMPTY_KEY, okButton.getText().toString())) {
                    HealthApi.dislike(post.getId(), "", null, null, submitCallback);
                } else {
                    // Keys of selectedTags joined with commas. For example, picking only "A" and
                    // "B" at positions 0 and 1 gives "A,B". The order follows the map's key
                    // iteration, not the click order.
                    String key = StringUtils.join(selectedTags.keySet(), ",");
                    String ex = (String) selectedTags.get(EMPTY_KEY);
                    List<String> tags = (List<String>) selectedTags.get(EMPTY_KEY);
                    // extr stays null when no later-position tag is chosen; otherwise it is the
                    // list joined with commas.
                    String extr = CollectionUtils.isNotEmpty(tags) ? StringUtils.join(tags, ",") : null;
                    HealthApi.dislike(post.getId(), key, ex, extr, submitCallback);
                }
                // Dismisses right after firing the request; the result still reaches the listener
                // through submitCallback, which reads the fields.
                dismiss();
            }
        });

        tagGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell's TextView selected flag is the record of whether a tag is chosen, and
                // it decides which branch below runs.
                TextView tagText = (TextView) view.findViewById(R.id.textview);
                String tag = tagText.getText().toString();
                if (tagText.isSelected()) {
                    tagText.setSelected(false);
                    selectedTags.remove(tag);
                    if (position < 2) {
                        selectedTags.remove(tag);
                    } else if (position == 2) {
                        selectedTags.remove(EMPTY_KEY);
                    } else {
                        // Removes this tag from the shared list and drops the EMPTY_KEY entry once
                        // the list is empty, so the count below no longer includes it.
                        List<String> tags = (List<String>) selectedTags.get(EMPTY_KEY);
                        tags.remove(tag);
                        if (CollectionUtils.isEmpty(tags))
                            selectedTags.remove(EMPTY_KEY);
                        else
                            selectedTags.put(EMPTY_KEY, tags);
                    }
                } else {
                    tagText.setSelected(true);
                    if (position < 2) {
                        selectedTags.put(tag, tag);
                    } else if (position == 2) {
                        selectedTags.put(EMPTY_KEY, StringUtils.replace(tag, "", ""));
                    } else {
                        // Starts a fresh list when none is stored yet, then stores it back under
                        // EMPTY_KEY.
                        List<String> tags = (List<String>) selectedTags.get(EMPTY_KEY);
                        if (CollectionUtils.isEmpty(tags))
                            tags = ListUtils.newArrayList();
                        tags.add(tag);
                        selectedTags.put(EMPTY_KEY, tags);
                    }
                }
                if (selectedTags.size() > 0) {
                    List<String> tags = (List<String>) selectedTags.get(EMPTY_KEY);
                    // Counts every listed tag separately. selectedTags.size() counts the list
                    // entry only once, so tags.size() - 1 is added. For example, tags at positions
                    // 0, 3 and 4 give a map size of 2 plus a list size of 2 minus 1, which is 3.
                    int size = CollectionUtils.isNotEmpty(tags) ? tags.size() - 1 : 0;
                    size += selectedTags.size();
                    String txt = "" + size + "";
                    titleView.setText(Html.fromHtml(txt));
                    okButton.setText("");
                } else {
                    // With nothing selected, the title goes back to the default dislike string.
                    titleView.setText(getContext().getString(R.string.dislike_dlg_title));
                    okButton.setText("");
                }
            }
        });
    }

    @Override
    public void e() {
        float screenHeight = NetworkUtils.getScreenHeight();
        // space_80 is kept free below m. If the screen height minus m minus that space still
        // exceeds the panel plus the arrow, the panel opens downward.
        float spaceLen = getContext().getResources().getDimension(R.dimen.space_80);
        //若下面空间够则,则箭头向上
        if (screenHeight - m - spaceLen > mainLayout.getHeight() + topArrow.getHeight()) {
            //箭头向上
            float topSpaceLen = getContext().getResources().getDimension(R.dimen.space_5);
            // Up-arrow case: the arrow sits space_5 above m, and the panel starts directly under
            // the arrow.
            topArrow.setVisibility(View.VISIBLE);
            bottomArrow.setVisibility(View.GONE);
            // Centres the arrow on b_4 by subtracting half its width.
            com.nineoldandroids.view.ViewHelper.setX(topArrow, b_4 - topArrow.getWidth() / 2);
            int y = m - (int) topSpaceLen;
            com.nineoldandroids.view.ViewHelper.setY(topArrow, y);
            com.nineoldandroids.view.ViewHelper.setY(mainLayout, y + topArrow.getHeight());
        } else {
            //箭头向下
            float bottomSpaceLen = getContext().getResources().getDimension(R.dimen.space_30);
            // Down-arrow case: the arrow's top sits one arrow height plus space_30 above m, and
            // the panel is lifted by its own height so its bottom edge meets the arrow's top.
            topArrow.setVisibility(View.GONE);
            bottomArrow.setVisibility(View.VISIBLE);
            com.nineoldandroids.view.ViewHelper.setX(bottomArrow, b_4 - topArrow.getWidth() / 2);
            int y = m - topArrow.getHeight() - (int) bottomSpaceLen;
            com.nineoldandroids.view.ViewHelper.setY(bottomArrow, y);
            com.nineoldandroids.view.ViewHelper.setY(mainLayout, y - mainLayout.getHeight());
        }

        // negativeSpace is the room left of b_4 inside the left margin, and positiveSpace is the
        // room right of it inside the right margin. For example, with a width of 1080, margins of
        // 20, b_4 at 100 and a 600-wide panel: 300 > 80, so the panel is not centred; 80 <= 960,
        // so left = 20.
        int negativeSpace = b_4 - mainLayoutParams.leftMargin;
        int positiveSpace = e.widthPixels - b_4 - mainLayoutParams.rightMargin;
        int mainLayoutWidth = mainLayout.getWidth();
        int left = 0;
        if (mainLayoutWidth / 2 <= negativeSpace && mainLayoutWidth / 2 <= positiveSpace) {
            left = b_4 - mainLayoutWidth / 2;
        } else if (negativeSpace <= positiveSpace) {//靠左对齐
            // The panel is flush with the left margin when the left side is the tighter one.
            left = mainLayoutParams.leftMargin;
        } else {
            // Otherwise its right edge sits at the right margin.
            left = e.widthPixels - (mainLayoutParams.rightMargin + mainLayoutWidth);
        }
        com.nineoldandroids.view.ViewHelper.setX(mainLayout, left);
    }

    public List<Map<String, Object>> buildTagItems() {
        List<Map<String, Object>> items = ListUtils.newArrayList();
        // Each dislike tag becomes a one-entry map under "text", in list order, which fixes the
        // grid positions the click handler checks.
        for (int i = 0; i < post.getDisLikeTags().size(); i++) {
            Map<String, Object> imap = new HashMap<String, Object>();
            imap.put("text", post.getDisLikeTags().get(i));
            items.add(imap);
        }
        return items;
    }

    private ApiCallback<Result> submitCallback = new ApiCallback<Result>() {

        @Override
        public void onSuccess(int statusCode, Result result) {
            // The listener is told only when the result is non-null and OK; failures go only to
            // the base onFailure.
            if (result != null && result.OK()) {
                if (listener != null)
                    listener.onDislike(post);
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
        }
    };

    public DislikePopup anchorTo(View anchor) {
        // A null anchor leaves the previous anchor and coordinates unchanged and still returns
        // this.
        if (anchor != null) {
            this.a = anchor;
            int[] location = new int[2];
            a.getLocationOnScreen(location);
            // b_4 is the anchor's horizontal centre on screen; for example, an anchor at x 40 with
            // width 120 gives 100.
            b_4 = location[0] + anchor.getWidth() / 2;
            // When n_3 equals Gravity.TOP, m starts from the anchor's top edge and subtracts
            // j(1.0F). Otherwise it starts from the bottom edge (y plus height) and adds j(1.0F).
            // Both cases subtract the same com.flyco.dialog.c.b.a term.
            if (n_3 == Gravity.TOP) {
                m = location[1] - com.flyco.dialog.c.b.a(d_3) - j(1.0F);
            } else {
                m = location[1] - com.flyco.dialog.c.b.a(d_3) + anchor.getHeight() + j(1.0F);
            }
        }

        return this;
    }

    public void setDislikeListener(DislikeListener listener) {
        this.listener = listener;
    }

    public interface DislikeListener {
        void onDislike(Post post);
    }
}
