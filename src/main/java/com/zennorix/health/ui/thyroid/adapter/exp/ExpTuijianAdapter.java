/*
 * Renders a mixed list of experience items in a RecyclerView, with one row style per item view
 * mode. getItemViewType returns each item's view mode, onCreateDefaultViewHolder inflates the
 * layout matching that number, and convert switches on the same number to fill a banner, operate,
 * title or product row. Mode 1 and any unknown value get a blank row that convert leaves
 * untouched. Title and product rows reach back into the hosting MainActivity's current fragment,
 * and product taps open details through the fragment passed to the constructor.
 */
package com.zennorix.health.ui.thyroid.adapter.exp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.model.thyroid.exp.RespExp;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.thyroid.fragment.exp.ExpTuijianFragment;
import com.zennorix.health.ui.thyroid.fragment.exp.ExpViewPagerFragment;
import com.zennorix.health.utils.ViewBinder;
import com.zennorix.health.widget.banner.BannerItem;
import com.zennorix.health.widget.banner.SimpleImageBanner;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageLoader;

import java.util.List;

public class ExpTuijianAdapter extends BaseRecyclerAdapter<RespExp.Exp> {
    /**
     * Used only when a product tile is tapped, to supply the activity that receives the detail
     * page's result.
     */
    private ExpTuijianFragment fragment;

    /**
     * layoutId goes to the base adapter, while the row layouts used here are picked per view type
     * in onCreateDefaultViewHolder.
     */
    public ExpTuijianAdapter(Context context, int layoutId, ExpTuijianFragment fragment) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The view mode is used directly as the view type, so the case numbers in
        // onCreateDefaultViewHolder and convert must match the values the items carry.
        return getItem(position).getViewMode();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each case inflates with attachToRoot false so RecyclerView can attach the row itself.
        switch (viewType) {
            case 1: {
                viewHolder = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, viewGroup, false));
                break;
            }
            case 2: {
                viewHolder = new BannerViewHolder(inflater.inflate(R.layout.s_list_cell_index_banner, viewGroup, false));
                break;
            }
            case 3: {
                viewHolder = new OperateViewHolder(inflater.inflate(R.layout.list_cell_exp_operate, viewGroup, false));
                break;
            }
            case 4: {
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.list_cell_exp_title, viewGroup, false));
                break;
            }
            case 5: {
                viewHolder = new ProductViewHolder(inflater.inflate(R.layout.list_cell_exp_product, viewGroup, false));
                break;
            }
            // An unrecognised mode falls back to a blank row instead of leaving viewHolder null.
            default:
                viewHolder = new BlankViewHolder(inflater.inflate(R.layout.list_cell_blank, viewGroup, false));

        }
        return viewHolder;
    }

    @Override
    protected void convert(final RecyclerView.ViewHolder viewHolder, final RespExp.Exp exp, final int position) {
        // Switching on the holder's type rather than the item keeps each cast matched to the
        // holder class created for that type; mode 1 and unknown modes fall through with nothing
        // to bind.
        switch (viewHolder.getItemViewType()) {
            case 2: {
                bindBanner(((BannerViewHolder) viewHolder), exp);
                break;
            }
            case 3: {
                bindOperate(((OperateViewHolder) viewHolder), exp);
                break;
            }
            case 4: {
                bindTitle(((TitleViewHolder) viewHolder), exp);
                break;
            }
            case 5: {
                bindProduct(((ProductViewHolder) viewHolder), exp);
                break;
            }
        }
    }

    private void bindBanner(BannerViewHolder viewHolder, RespExp.Exp exp) {
        // The height is set to half the screen width on every bind, so a 1080 px wide screen gives
        // a 540 px tall banner.
        ViewGroup.LayoutParams lp = viewHolder.indexBanner.getLayoutParams();
        lp.height = (int) (NetworkUtils.getScreenWidth() * 0.5);
        viewHolder.indexBanner.setLayoutParams(lp);
        final List<BannerItem> banners = exp.getPageBanners().getResult();
        // With an empty list the banner is only resized; no source, scrolling or click listener is
        // set.
        if (CollectionUtils.isNotEmpty(banners)) {
            viewHolder.indexBanner.setSource(banners).startScroll();
            viewHolder.indexBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the same list handed to setSource, which the listener
                    // captures as a final local.
                    BannerItem item = banners.get(position);
                    // Null items and items typed "image" are ignored; any other item is opened as
                    // a post through toNews.
                    if (item != null && !StringUtils.equals("image", item.getType())) {
                        AppNavigator.openPostByType(context, item.toNews());
                    }
                }
            });
        }
    }

    private void bindTitle(TitleViewHolder viewHolder, final RespExp.Exp exp) {
        viewHolder.title.setText(exp.getTitle());
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts assume the activity is a MainActivity whose current fragment is an
                // ExpViewPagerFragment; otherwise the exception is only logged and the tap does
                // nothing.
                try {
                    ((ExpViewPagerFragment) ((MainActivity) context).getCurrentFragment()).selectTitle(exp.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindProduct(ProductViewHolder viewHolder, final RespExp.Exp exp) {
        // Holders are reused, so old tiles are removed first; without this each rebind would
        // append another full set.
        viewHolder.llTags.removeAllViews();
        for (final RespProduct product : exp.getProducts()) {
            // One tile per product is inflated into llTags, in list order, with attachToRoot false
            // because addView attaches it below.
            View view = inflater.inflate(R.layout.list_cell_exp_product_item, viewHolder.llTags, false);
            TextView titleName = (TextView) view.findViewById(R.id.tv_product_name);
            ImageView thumb = (ImageView) view.findViewById(R.id.iv_product_img);
            TextView price = (TextView) view.findViewById(R.id.tv_product_price);
            ViewBinder.setText(titleName, product.getShortName());
            ViewBinder.setText(price, product.getFPrice());

            ImageLoader.load(thumb, product.getImage(), 20, R.drawable.image_no);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product's detail for a result through the fragment's activity, so
                    // the fragment must still be attached when the tile is tapped.
                    AppNavigator.openPackageDetailForResult(product.getId(), fragment.getActivity());
                }
            });
            viewHolder.llTags.addView(view);
        }
        // After the tiles are added, asks the pager fragment to scroll to the horizontal scroll
        // view; as in bindTitle, a failed cast is only logged.
        try {
            ((ExpViewPagerFragment) ((MainActivity) context).getCurrentFragment()).scrollToView(R.id.horizontalScrollView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindOperate(final OperateViewHolder viewHolder, final RespExp.Exp exp) {
        // Listeners are set again on every bind, replacing those left from the holder's previous
        // item.
        viewHolder.coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the coupon page without an action bar, passing the catalog flag as the
                // string "true".
                bundle.putString("BUNDLE_KEY_CATALOG", "true");
                AppNavigator.openNoActionBarPage(context, SimpleBackPage.MYCOUPON, bundle);
            }
        });
        viewHolder.free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed shop address for the free section, with true as the third
                // argument.
                AppNavigator.openUrl(context, "http://mall.example/#/free", true);
            }

        });

        viewHolder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        viewHolder.cartitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openShoppingCart(context);
            }
        });
        viewHolder.order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login page and the orders page is not opened.
                if (!AppContext.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(context);
                    return;
                }
                // Opens the user's orders page with 4 as its second argument.
                AppNavigator.openUserOrders(context, 4);
            }
        });
        // A zero count hides the badge, so 0 gives GONE while 3 shows "3"; the text is set either
        // way.
        viewHolder.cartNum.setVisibility(0 == exp.getCartNum() ? View.GONE : View.VISIBLE);
        viewHolder.cartNum.setText("" + exp.getCartNum());

    }

    /**
     * Its field is filled by ButterKnife.bind in the constructor from the R.id in the annotation.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.index_banner)
        SimpleImageBanner indexBanner;

        public BannerViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static, unlike the other holders, so it keeps no reference to the adapter instance.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_tags)
        LinearLayout llTags;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views; it serves mode 1 and any unknown mode.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binding fails in the constructor if the row layout lacks any of these six ids or a view has
     * another type.
     */
    class OperateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_contact)
        LinearLayout contact;
        @BindView(R.id.ll_free)
        LinearLayout free;
        @BindView(R.id.ll_cart_item)
        RelativeLayout cartitem;
        @BindView(R.id.ll_order)
        LinearLayout order;
        @BindView(R.id.ly_cart_num)
        TextView cartNum;
        @BindView(R.id.ll_coupon)
        LinearLayout coupon;

        public OperateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
