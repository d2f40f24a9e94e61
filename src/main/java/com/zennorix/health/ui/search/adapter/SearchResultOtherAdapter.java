/*
 * Turns search results of several kinds into RecyclerView rows. onCreateDefaultViewHolder maps an
 * integer view type to a layout and holder class, and onBindViewHolder switches on the same
 * integers to cast the holder and call the binder for that row kind. The two switches must agree,
 * because each bind case casts to the class chosen at creation. Fields inherited from the base
 * adapter (inflater, context, configCache and highlightKeyword) are used to inflate cells, send
 * footer broadcasts, tint titles and mark keywords. Each holder fills its @BindView fields through
 * ButterKnife in its own constructor.
 */
package com.zennorix.health.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.AvatarView;
import com.norvivel.core.utils.StringUtils;

/**
 * Extends BaseSearchResultAdapter and overrides its two protected hooks. The view type integers
 * are the only link, in this class, between a SearchData row and its cell layout.
 */
public class SearchResultOtherAdapter extends BaseSearchResultAdapter {

    /**
     * The type argument goes unchanged to the base constructor; nothing in this class reads it.
     */
    public SearchResultOtherAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params while RecyclerView
     * attaches the row itself. Types 5, 6, 8 and 11 share the plain text cell and TextViewHolder,
     * and so does any value not listed, for example 10 or 14. Types 7 and 12 share the image cell.
     * A new type needs a case here and a matching case in onBindViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.list_cell_search_header, parent, false));
                break;
            case 2:
                holder = new FooterViewHolder(inflater.inflate(R.layout.list_cell_search_footer, parent, false));
                break;
            case 3:
                holder = new EmptyViewHolder(inflater.inflate(R.layout.list_cell_empty, parent, false));
                break;
            // Type 4 gets a blank cell. onBindViewHolder has no case for it, so the row stays
            // exactly as inflated.
            case 4:
                holder = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, parent, false));
                break;
            case 5:
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 6:
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 7:
                holder = new ImageViewHolder(inflater.inflate(R.layout.s_list_cell_search_image, parent, false));
                break;
            case 8:
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 9:
                holder = new CyProblemHolder(inflater.inflate(R.layout.s_list_cell_search_cyproblem, parent, false));
                break;
            case 11:
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;
            case 12:
                holder = new ImageViewHolder(inflater.inflate(R.layout.s_list_cell_search_image, parent, false));
                break;
            case 13:
                holder = new ImagesViewHolder(inflater.inflate(R.layout.s_list_cell_search_images, parent, false));
                break;
            case 15:
                holder = new FoodViewHolder(inflater.inflate(R.layout.s_list_cell_search_food, parent, false));
                break;
            case 16:
                holder = new CookbookViewHolder(inflater.inflate(R.layout.s_list_cell_search_cookbook, parent, false));
                break;
            // The default branch also ensures holder is assigned on every path, which Java
            // requires before the return. It never yields null.
            default:
                holder = new TextViewHolder(inflater.inflate(R.layout.s_list_cell_search_text, parent, false));
                break;

        }
        return holder;
    }

    /**
     * Switches on the holder's own view type, so each cast matches the class built for that type
     * in onCreateDefaultViewHolder. If the two switches drifted apart, the cast would throw
     * ClassCastException. Types 4, 10, 14 and other unlisted values match no case and write
     * nothing.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder1, final RespSearch.SearchData searchData, int position) {
        switch (holder1.getItemViewType()) {
            case 1:
                HeaderViewHolder holder_header = (HeaderViewHolder) holder1;
                holder_header.title.setText(searchData.getTitle());
                break;
            case 2:
                FooterViewHolder holder_footer = (FooterViewHolder) holder1;
                // The label puts getTotal between two fixed fragments; for example, a total of 25
                // gives 更多25个回答.
                holder_footer.more.setText("更多" + searchData.getTotal() + "个回答");
                // A new listener is set on each bind and replaces the one from whatever row this
                // holder showed before. A click therefore reports the type of the row currently
                // shown.
                holder_footer.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not switch anything itself. It only broadcasts this
                        // action through context, with the row's type under bundle_key_type, for a
                        // receiver elsewhere to act on.
                        Intent intent = new Intent("com.zennorix.health.action.search.selectedTab");
                        intent.putExtra("bundle_key_type", searchData.getType());
                        context.sendBroadcast(intent);
                    }
                });
                break;
            case 3:
                EmptyViewHolder holder = (EmptyViewHolder) holder1;
                holder.title.setText(searchData.getTitle());
                break;
            // Types 5 and 8 share both the text cell and the same binder.
            case 5:
            case 8:
                bindTextSource((TextViewHolder) holder1, searchData);
                break;
            case 6:
                bindText((TextViewHolder) holder1, searchData);
                break;
            case 7:
                bindImage((ImageViewHolder) holder1, searchData);
                break;
            case 9:
                bindCyProblem((CyProblemHolder) holder1, searchData);
                break;
            case 11:
                bindTextWithDate((TextViewHolder) holder1, searchData);
                break;
            case 12:
                bindImageWithDate((ImageViewHolder) holder1, searchData);
                break;
            case 13:
                bindImages((ImagesViewHolder) holder1, searchData);
                break;
            case 15:
                bindFood((FoodViewHolder) holder1, searchData);
                break;
            case 16:
                bindCookbook((CookbookViewHolder) holder1, searchData);
                break;
        }
    }

    /**
     * Type 16. Unlike the other binders, the title is set without highlightKeyword and no
     * read-state color is applied.
     */
    private void bindCookbook(CookbookViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(searchData.getTitle());
        ViewBinder.setText(holder1.tvR2lc0, searchData.getSummary());
        // Appending an empty string turns the numeric counts into text: a praise count of 12
        // becomes "12", and a view count of 3400 becomes "3400".
        ViewBinder.setText(holder1.tvR3lc0, searchData.getPraise() + "");
        ViewBinder.setText(holder1.tvR3lc1, searchData.getViewCount() + "");
        ViewBinder.loadCachedImage(holder1.image, searchData.getTopicImg(), 20);
        // topLine is hidden on each bind. The view is never made visible again, because type-16
        // holders are only ever bound by this method.
        holder1.topLine.setVisibility(View.GONE);
    }

    /**
     * Type 6 fills title, the summary with a line count of 2, and the source in tvR2lc1. tvR2lc2
     * is never written for this type, so it shows whatever the layout declares.
     */
    private void bindText(TextViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setTextWithLines(holder1.subTitle, searchData.getSummary(), 2);
        ViewBinder.setText(holder1.tvR2lc1, searchData.getSource());
        // ViewBinder picks the title color from the row id and configCache.
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Type 11 puts the creation date in tvR2lc1 and moves the source to tvR2lc2, the opposite slot
     * from bindText. subTitle is not written.
     */
    private void bindTextWithDate(TextViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setDateText(holder1.tvR2lc1, searchData.getCreateTime());
        ViewBinder.setText(holder1.tvR2lc2, searchData.getSource());
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Types 5 and 8 use the shortest text binding: title and source only. subTitle and tvR2lc2 are
     * left as inflated.
     */
    private void bindTextSource(TextViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setText(holder1.tvR2lc1, searchData.getSource());
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Type 7 fills the shared title, source and cover image. It also shows the ivR2lc0 icon and
     * puts the formatted getVideoTime in tvR2lc1.
     */
    private void bindImage(ImageViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setText(holder1.tvR2lc2, searchData.getSource());
        ViewBinder.loadCachedImage(holder1.image, searchData.getTopicImg(), 20);
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
        // Only this binder makes ivR2lc0 visible. Type-12 holders sit in a separate RecyclerView
        // pool, so this call never reaches them; they keep the layout's own visibility for that
        // view.
        holder1.ivR2lc0.setVisibility(View.VISIBLE);
        holder1.tvR2lc1.setText(StringUtils.formatDuration(searchData.getVideoTime()));
    }

    /**
     * Type 15 fills title, an optional source and the cover image, then sets the vLevel background
     * from getMode. ivR2lc0 and tvR2lc2 are not written.
     */
    private void bindFood(FoodViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        // Source is written only when non-empty. Otherwise tvR2lc1 is cleared.
        if (StringUtils.isNotEmpty(searchData.getSource()))
            ViewBinder.setText(holder1.tvR2lc1, searchData.getSource());
        else
            holder1.tvR2lc1.setText("");
        ViewBinder.loadCachedImage(holder1.image, searchData.getTopicImg(), 20);
        // getMode must not be null, because a switch on a String throws NullPointerException for
        // null. Modes "2", "1" and "0" pick the high, medium and low drawables. Any other value
        // leaves vLevel's current background unchanged.
        switch (searchData.getMode()) {
            case "2":
                holder1.vLevel.setBackgroundResource(R.drawable.shape_plain_high);
                break;
            case "1":
                holder1.vLevel.setBackgroundResource(R.drawable.shape_plain_medium);
                break;
            case "0":
                holder1.vLevel.setBackgroundResource(R.drawable.shape_plain_low);
                break;
        }
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Type 9 gives the answer the summary with a line count of 3. Both title and answer get the
     * read-state color for the same id. doctorName is not written here, so it keeps its inflated
     * content.
     */
    private void bindCyProblem(CyProblemHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setTextWithLines(holder1.answer, searchData.getSummary(), 3);
        ViewBinder.setText(holder1.source, searchData.getSource());
        holder1.avatarView.setAvatarUrl(searchData.getCydImage());
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
        ViewBinder.setReadStateColor(context, holder1.answer, searchData.getId(), configCache);
    }

    /**
     * Type 12 is the same as bindTextWithDate plus the cover image. ivR2lc0 stays as the layout
     * declares it.
     */
    private void bindImageWithDate(ImageViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.setDateText(holder1.tvR2lc1, searchData.getCreateTime());
        ViewBinder.setText(holder1.tvR2lc2, searchData.getSource());
        ViewBinder.loadCachedImage(holder1.image, searchData.getTopicImg(), 20);
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Type 13 reads indexes 0 to 2 of getTopicImgs with no size check, so the list must hold at
     * least three entries. Any entries after the third are not shown.
     */
    private void bindImages(ImagesViewHolder holder1, RespSearch.SearchData searchData) {
        holder1.title.setText(highlightKeyword(searchData.getTitle()));
        ViewBinder.loadCachedImage(holder1.image1, searchData.getTopicImgs().get(0), 20);
        ViewBinder.loadCachedImage(holder1.image2, searchData.getTopicImgs().get(1), 20);
        ViewBinder.loadCachedImage(holder1.image3, searchData.getTopicImgs().get(2), 20);
        ViewBinder.setDateText(holder1.tvR2lc1, searchData.getCreateTime());
        ViewBinder.setText(holder1.tvR2lc2, searchData.getSource());
        ViewBinder.setReadStateColor(context, holder1.title, searchData.getId(), configCache);
    }

    /**
     * Built for types 5, 6, 8, 11 and every unlisted type. Which fields get filled depends on the
     * binder chosen for that type.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;//标题
        @BindView(R.id.tv_subTitle)
        TextView subTitle;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.bottom_line)
        View bottomLine;

        /**
         * ButterKnife.bind fills the annotated fields from itemView and throws if any of the five
         * ids is missing. Every layout used with this holder must therefore contain all of them.
         */
        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by types 7 and 12. ivR2lc0 is bound so that bindImage can make it visible.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;//标题
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.iv_r2_lc0)
        ImageView ivR2lc0;

        /**
         * Binding throws if the inflated image cell lacks any of the six ids.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 13 holder with three image slots, filled from the first three topic images.
     */
    class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;//标题
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.iv_image1)
        ImageView image1;
        @BindView(R.id.iv_image2)
        ImageView image2;
        @BindView(R.id.iv_image3)
        ImageView image3;

        @BindView(R.id.bottom_line)
        View bottomLine;

        /**
         * All three image ids must exist in the row, or binding throws while the holder is
         * constructed.
         */
        public ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 15 holder. vLevel is a plain View whose background is set from the row's mode.
     */
    class FoodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;//标题
        @BindView(R.id.iv_r2_lc0)
        ImageView ivR2lc0;
        @BindView(R.id.tv_r2_lc1)
        TextView tvR2lc1;
        @BindView(R.id.tv_r2_lc2)
        TextView tvR2lc2;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.v_level)
        View vLevel;

        /**
         * Binding resolves vLevel and bottomLine as plain Views, so no widget class is required
         * for them.
         */
        public FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 9 holder. avatarView is the app's AvatarView widget, given a URL from getCydImage.
     */
    class CyProblemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView title;//问题
        @BindView(R.id.tv_doctor_name)
        TextView doctorName;//医生名字
        @BindView(R.id.tv_source)
        TextView source;
        @BindView(R.id.tv_answer)
        TextView answer;//答案
        @BindView(R.id.av_avatar)
        AvatarView avatarView;
        @BindView(R.id.bottom_line)
        View bottomLine;

        /**
         * The cyproblem layout must contain all six ids, or binding throws.
         */
        public CyProblemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 16 holder. Unlike the others it binds topLine rather than bottomLine, and bindCookbook
     * hides that line.
     */
    class CookbookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_r2_lc0)
        TextView tvR2lc0;
        @BindView(R.id.tv_r3_lc0)
        TextView tvR3lc0;
        @BindView(R.id.tv_r3_lc1)
        TextView tvR3lc1;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.top_line)
        View topLine;

        /**
         * Binding throws if the cookbook layout lacks any of the six ids.
         */
        public CookbookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
