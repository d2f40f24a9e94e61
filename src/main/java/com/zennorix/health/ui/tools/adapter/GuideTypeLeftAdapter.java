/*
 * Feeds the left-hand list of guide types, drawing one row per title with an optional icon taken
 * from the parallel icons list at the same index. The row at selectedType gets the window
 * background color and the others white, marking the current choice. A row tap calls the
 * activity's selectSubtype with the position and then changeSubtype with the title.
 */
package com.zennorix.health.ui.tools.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.tools.GuideTypeActivity;
import com.norvivel.core.base.BaseListAdapter;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.image.ImageHelper;

import java.util.List;

public class GuideTypeLeftAdapter extends BaseListAdapter {
	private List<String> titles;
	private List<String> icons;

    private LayoutInflater inflater;
    private GuideTypeActivity activity;
    /**
     * Defaults to 0, so the first row is highlighted until setSelected is called.
     */
    private int selectedType;

    public GuideTypeLeftAdapter(Context context, List<String> titles, List<String> icons) {
        super();
        this.activity = (GuideTypeActivity) context;
        inflater = LayoutInflater.from(context);
        // Titles and icons are read by the same index, so icons must have at least as many entries
        // as titles.
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final TypeViewHolder holder;
        if(null == convertView) {
            holder = new TypeViewHolder();
            convertView = inflater.inflate(R.layout.list_cell_guide_type_left, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvType);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_typeIcon);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        if(selectedType == position){
        	convertView.setBackgroundColor(activity.getResources().getColor(R.color.window_background));
        } else {
        	convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        final String title = titles.get(position);
        String icon = icons.get(position);
        holder.title.setText(title);
        // The icon is shown only when the string is non-empty and ends in .png, .jpg or .jpeg;
        // anything else hides the image view.
        if(StringUtils.isEmpty(icon) || (StringUtils.notEndsWith(icon, ".png") && StringUtils.notEndsWith(icon, ".jpg") && StringUtils.notEndsWith(icon, ".jpeg"))) {
        	holder.icon.setVisibility(View.GONE);
        } else {
        	holder.icon.setVisibility(View.VISIBLE);
        	// 对最后一段路径做URL编码
        	String params = StringUtils.substringAfterLast(icon, "/");
        	ImageHelper.display(holder.icon, StringUtils.replace(icon, params, Uri.encode(params)));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.selectSubtype(position);
				activity.changeSubtype(title);
			}
		});
        return convertView;
    }

	/**
	 * Only stores the index; rows repaint with the new highlight the next time getView runs, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelected(int type) {
		this.selectedType = type;
	}

	static class TypeViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
