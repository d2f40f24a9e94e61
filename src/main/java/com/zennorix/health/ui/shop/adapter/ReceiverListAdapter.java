/*
 * Lists saved delivery receivers, one row per entry, showing name, sex, phone and address. Each
 * row's edit icon opens the receiver edit page for a result, with the receiver in a bundle. The
 * row whose id matches the fragment's selectId is tinted light green. When the adapter is
 * editable, tapping a row hands that receiver back as the activity result and closes the activity.
 * The context must be an Activity, because it is cast for navigation, resources and finishing.
 */
package com.zennorix.health.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.shop.fragment.ReceiverFragment;
import com.norvivel.core.base.BaseListAdapter;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;

import java.util.List;

/**
 * Receiver - adapter
 */
public class ReceiverListAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The empty list is always replaced by the constructor's list, which is kept by reference
     * rather than copied.
     */
    private List<Receiver> receivers = ListUtils.newArrayList();
    /**
     * When true, tapping a row returns that receiver and ends the activity; when false, row taps
     * do nothing.
     */
    private boolean editable = false;
    private ReceiverFragment fragment;

    public ReceiverListAdapter(Context context, ReceiverFragment fragment, List<Receiver> receivers, boolean editable) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.receivers = receivers;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return receivers.size();
    }

    @Override
    public Object getItem(int position) {
        return receivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiverViewHolder holder;
        if(convertView == null) {
            holder = new ReceiverViewHolder();
            convertView = inflater.inflate(R.layout.fragment_receiver_listview, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.receiver_name);
            holder.sexView = (TextView) convertView.findViewById(R.id.receiver_sex);
            holder.phoneView = (TextView) convertView.findViewById(R.id.receiver_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.receiver_addr);
            holder.editButton = (ImageView) convertView.findViewById(R.id.receiver_edit);
            convertView.setTag(holder);
        } else {
            holder = (ReceiverViewHolder) convertView.getTag();
        }
        LogUtils.debug("getView-->position:"+position);
        // Rows map one to one onto list indices, with no header offset.
        final Receiver receiver = receivers.get(position);
        holder.nameView.setText(receiver.getName());
        holder.sexView.setText(receiver.getSex());
        holder.phoneView.setText(receiver.getPhone());
        holder.addressView.setText(receiver.getAddress());
        // Stores the bound receiver on the address view, replacing the previous one when the row
        // is reused.
        holder.addressView.setTag(receiver);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("receiver", receiver);
                // The edit page is started for a result under request code 110, carrying the
                // serialized receiver under the key "receiver".
                AppNavigator.openNoActionBarPageForResult2((Activity) context, SimpleBackPage.ReceiverEdit,
                        bundle, 110);
            }
        });
        // Both branches set a color, so a reused row never keeps the highlight of the receiver it
        // showed before.
        if(fragment.selectId == receiver.getId()) {
            convertView.setBackgroundColor(((Activity) context).getResources().getColor(R.color.light_green));
        } else {
            convertView.setBackgroundColor(((Activity) context).getResources().getColor(R.color.white));
        }
        // The listener is reset on every bind so a reused row always returns the receiver it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editable){
                    Intent intent = new Intent();
                    intent.putExtra("receiver",receiver);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) ReceiverListAdapter.this.context).finish();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views in the view's tag so lookups happen only on inflation.
     */
    static class ReceiverViewHolder {
        /** cell */
        public TextView nameView;
        public TextView sexView;
        public TextView phoneView;
        public TextView addressView;
        public ImageView editButton;
    }

}
