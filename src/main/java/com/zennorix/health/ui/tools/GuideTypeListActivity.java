/*
 * Guide category screen that shows each result of the response as an always-expanded group in a
 * floating-group expandable list. On a refresh it rebuilds the subtype list and creates a new
 * content adapter from guideData. On a subtype change it only swaps the results and notifies the
 * existing adapter, which must have been created by an earlier refresh.
 */
package com.zennorix.health.ui.tools;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.model.tools.RespDisGuide;
import com.zennorix.health.ui.tools.adapter.GroupStateExpandableAdapter;
import com.zennorix.health.ui.tools.adapter.GuideTypeExpandableAdapter;
import com.zennorix.health.widget.FloatingGroupExpandableListView;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

/**
 * 百科二级类型展开列表页面
 */
public class GuideTypeListActivity extends GuideTypeActivity<RespDisGuide> {

    //百科导诊内容
    @BindView(R.id.lv_guide_content)
    FloatingGroupExpandableListView felvContent;
    private GuideTypeExpandableAdapter expandableAdapter;
    /**
     * Passed to the expandable adapter, so onDataLoaded refills it in place.
     */
    private List<RespDisGuide.GuidResult> results = ListUtils.newArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_type;
    }

    @Override
    protected void setupContentAdapter(){
        expandableAdapter = new GuideTypeExpandableAdapter(this,results,guideType);
        GroupStateExpandableAdapter wrapperAdapter;
        // The expandable adapter is wrapped before it is set on the list.
        wrapperAdapter = new GroupStateExpandableAdapter(expandableAdapter);
        felvContent.setAdapter(wrapperAdapter);
        felvContent.setGroupIndicator(null);

        // Runs after results has been filled, so every group present at this point is opened.
        for (int i = 0; i < results.size(); i++)
        {
            felvContent.expandGroup(i);
        }
        felvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id)
            {
                // Returning true consumes group clicks, so tapping a group header cannot collapse
                // it.
                return true;
            }
        });
    }
    @Override
    protected void onDataLoaded() {
        // Results are replaced on every load, never appended.
        results.clear();
        if(isRefresh) {
            subtypes.clear();
            subtypeImages.clear();
            subtypes.addAll(guideData.getSubtypes());
            subtypeImages.addAll(guideData.getSubtypesImgs());
            results.addAll(guideData.getResult());
            setupContentAdapter();
            subtypeAdapter.notifyDataSetChanged();
        }else {
            results.addAll(guideData.getResult());
            expandableAdapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    @Override
    public void onClick(View v) {

    }
}
