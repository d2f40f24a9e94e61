/*
 * Lists drugstores as rows numbered from 1, each with a name, an address, a formatted distance and
 * a phone icon that opens the dialer. getView fills a recycled or new row through a
 * ButterKnife-bound ViewHolder and marks the number view selected on the row whose index matches
 * selectedPosition. setSelectedPosition only stores the index, so the caller must refresh the list
 * for the highlight to move.
 */
package com.zennorix.health.ui.tools.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.DrugstoreResp;
import com.norvivel.core.base.BaseAdapter;

import java.util.List;

/**
 * 药店列表适配器
 */
public class DrugstoreAdapter extends BaseAdapter {

    private Context context;

    /**
     * This must be non-null before the list asks for its count, since getCount reads its size
     * directly.
     */
    private List<DrugstoreResp.Drugstore> drugstores = null;
    /**
     * -1 matches no row, so no number is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public DrugstoreAdapter(Context context, List<DrugstoreResp.Drugstore> drugstores) {
        this.context = context;
        this.drugstores = drugstores;
    }

    public void setSelectedPosition(int selectPos) {
        this.selectedPosition = selectPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // A recycled view without a holder tag is treated like a missing one and replaced by a
        // freshly inflated row.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_cell_drug_store_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final DrugstoreResp.Drugstore drugstore = drugstores.get(position);

        // The addition happens before the concatenation, so position 0 shows "1" and position 9
        // shows "10".
        vh.storeNo.setText(position + 1 + "");
        vh.storeName.setText(drugstore.getStoreName());
        vh.storeAddr.setText(drugstore.getAddress());
        vh.storeDistance.setText(drugstore.getFormaterDistance());

        // 服务
        vh.service.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number already filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + drugstore.getService()));
                // The context may not be an Activity, and starting an activity from a context that
                // is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        // Both states are set every time, so a recycled row does not keep a stale highlight.
        if (this.selectedPosition == position) {
            vh.storeNo.setSelected(true);
        } else {
            vh.storeNo.setSelected(false);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return drugstores.size();
    }

    @Override
    public Object getItem(int position) {
        return drugstores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static

    class ViewHolder {
        @BindView(R.id.tv_store_no)
        TextView storeNo;
        @BindView(R.id.tv_store_name)
        TextView storeName;
        @BindView(R.id.tv_store_addr)
        TextView storeAddr;
        @BindView(R.id.tv_store_distance)
        TextView storeDistance;
        @BindView(R.id.tv_store_service)
        ImageView service;

        public ViewHolder(View view) {
            // Finds this holder's binding class and fills the annotated fields from the given row
            // view.
            ButterKnife.bind(this, view);
        }
    }

}
