/*
 * Lists product categories as rows of a name and an icon, taking both from two parallel lists
 * indexed by position. The row at selectedPosition gets the window background colour and every
 * other row gets white, so the highlight follows whatever the owner last passed to
 * setSelectedPosition. Tapping a row reports its position and name to the fragment through
 * selectCategory.
 */
package com.zennorix.health.ui.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.shop.fragment.PackageFragment;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageHelper;

import java.util.List;

public class PackageTypeAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<String> names;
    /**
     * Read at the same index as names, so it must be at least as long; getCount goes by names
     * alone.
     */
    private List<String> iconUrls;

    /**
     * Defaults to 0, so the first row is highlighted until the setter is called.
     */
    private int selectedPosition;
    private PackageFragment fragment;

    public PackageTypeAdapter(Context context, PackageFragment f, List<String> names, List<String> iconUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.fragment = f;
        this.iconUrls = iconUrls;
    }

    @Override
    public int getCount() {
        int count = names.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TypeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TypeViewHolder();
            convertView = inflater.inflate(R.layout.list_cell_package_type_left, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvType);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_typeIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) convertView.getTag();
        }
        // Both branches set a colour, which keeps a recycled row from carrying the previous row's
        // highlight.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(this.context.getResources().getColor(R.color.window_background));
        } else {
            convertView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        }
        final String name = names.get(position);
        final String iconUrl = iconUrls.get(position);
        viewHolder.nameView.setText(name);
        // encode only the file name part of the icon url
        String fileName=StringUtils.substringAfterLast(iconUrl, "/");
        // For example, an icon path ending in /a b.png loads with its last segment as a%20b.png,
        // while the slashes earlier in the path stay as they are.
        ImageHelper.display(StringUtils.replace(iconUrl,fileName,Uri.encode(fileName)), viewHolder.iconView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectCategory(position, name);
            }
        });
        return convertView;
    }

    /**
     * Only getView reads this value, so the highlight moves once the list redraws its rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class TypeViewHolder {
        public TextView nameView;
        public ImageView iconView;

    }
}
