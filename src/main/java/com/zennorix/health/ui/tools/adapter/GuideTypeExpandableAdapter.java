/*
 * Builds a two-level list of guide categories where each group row shows a category title and the
 * single child below it shows all of that category's entries as clickable tags. Tapping a tag
 * looks up the entry id by its title and opens its detail screen through AppNavigator, passing
 * along the source string given to the constructor. The context passed in must be a
 * GuideTypeActivity, since the constructor casts it.
 */
package com.zennorix.health.ui.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.RespDisGuide.Gdata;
import com.zennorix.health.model.tools.RespDisGuide.GuidResult;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.tools.GuideTypeActivity;
import com.norvivel.core.utils.MapHelper;
import com.norvivel.core.widget.TagGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideTypeExpandableAdapter extends BaseExpandableListAdapter {
	private GuideTypeActivity activity;
	private List<GuidResult> results;
    private LayoutInflater inflater;
    private String source;
    private Context context;

    public GuideTypeExpandableAdapter(Context context, List<GuidResult> results, String source) {
    	this.activity = (GuideTypeActivity) context;
    	this.results = results;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.source = source;
    }

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the group's entry list; with one child per group the list asks only for index 0.
		return results.get(groupPosition).getDatas().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child row, which holds the whole tag cloud for that group.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandViewHolder holder;
		if(null == convertView) {
			convertView = inflater.inflate(R.layout.list_cell_guide_type_tag, parent, false);
			holder = new ExpandViewHolder();
            holder.tagGroup = (TagGroup) convertView.findViewById(R.id.tlv_tagView);
            convertView.setTag(holder);
        } else {
            holder = (ExpandViewHolder) convertView.getTag();
        }
		final List<Gdata> datas =  results.get(groupPosition).getDatas();
		
		// Titles map to ids so a tap, which reports only the tag text, can be turned back into an
		// entry id. Entries sharing a title collapse into one tag carrying the last id put, and
		// tag order follows the map's key iteration order.
		final Map<String,Long> tagMap = MapHelper.newMap();
		for(Gdata gdata : datas){
			tagMap.put(gdata.getTitle(), gdata.getId());
		}
		holder.tagGroup.setTags(new ArrayList<String>(tagMap.keySet()));
		// A new listener is set on each bind so it closes over this group's map, not the one from
		// the view's previous group.
		holder.tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
			@Override
			public void onTagClick(String tag) {
				AppNavigator.openDetailDefault(context, tagMap.get(tag), source);
			}
		});
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return results.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return results.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions and hasStableIds is false, so ids carry no identity across data
		// changes.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandViewHolder holder;
		if(null == convertView) {
			holder = new ExpandViewHolder();
			convertView = inflater.inflate(R.layout.list_cell_guide_type_group, parent, false);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.groupItem);
            holder.groupPosition  = groupPosition;
            convertView.setTag(holder);
        }else{
            holder = (ExpandViewHolder) convertView.getTag();
        }
		GuidResult guidResult = results.get(groupPosition);
		holder.groupTitle.setText(guidResult.getTitle());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public static class ExpandViewHolder {
		public int groupPosition;
        TagGroup tagGroup;
        TextView groupTitle;
    }
}
