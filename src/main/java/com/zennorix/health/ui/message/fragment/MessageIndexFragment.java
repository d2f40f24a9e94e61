/*
 * Shows the message centre's list of message categories, fetched in one request through
 * HealthApi.getMsgIndex. The response is parsed as RespMessageIndex, and prepareTypes inserts one
 * extra entry into its type list before the adapter gets it. Tapping an entry in view mode 1 that
 * has a non-empty type opens MessageListFragment. That page receives the entry's message type and
 * name as arguments.
 */
package com.zennorix.health.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.message.RespMessageIndex;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.message.adapter.MessageIndexAdapter;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 消息中心主页
 *
 */
public class MessageIndexFragment extends com.zennorix.health.base.recycler.fragment.BaseRecyclerViewListFragment {

    @Override
    protected List parseItems(Result result) {
        // The cast relies on getResultClass naming RespMessageIndex, so the parsed result always
        // arrives as that type.
        return prepareTypes((RespMessageIndex) result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_index;
    }

    @Override
    protected com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter createAdapter() {
        return new MessageIndexAdapter(getActivity(), 0);
    }

    @Override
    protected void requestData() {
        HealthApi.getMsgIndex(httpHandler);
    }

    @Override
    protected Class getResultClass() {
        return RespMessageIndex.class;
    }

    /**
     * Walks the list and stops at the first entry whose type is the empty string. It inserts a
     * MessageType(2) at that index and returns the same list object it changed. For example, if
     * the third entry matches, pos is 2, so the new entry lands at index 2 and the matching entry
     * moves to index 3. The break ends the loop right after the insert, so the for-each iterator
     * never advances over the changed list. If no entry matches, the list is returned unchanged.
     */
    protected List<RespMessageIndex.MessageType> prepareTypes(RespMessageIndex response) {
        int pos = 0;
        for(RespMessageIndex.MessageType messageType:response.getMsgTypes()) {
            if(StringUtils.isEqual("",messageType.getType())) {
                response.getMsgTypes().add(pos,new RespMessageIndex.MessageType(2));
                break;
            }
            pos ++;
        }
        return response.getMsgTypes();
    }
    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        RespMessageIndex.MessageType messageType = (RespMessageIndex.MessageType) adapter.getItem(position);
        if(messageType != null) {
            Bundle bundle = new Bundle();
            // Only view mode 1 is handled, and other modes do nothing. The bundle keys are the
            // ones MessageListFragment reads in initArguments.
            switch (messageType.getViewMode()) {
                case 1: // 消息列表
                    // An entry with an empty type is ignored here, so the inserted placeholder
                    // entries do not navigate.
                    if (StringUtils.isEqual("",messageType.getType())) {
                    } else {
                        bundle.putString(MessageListFragment.MSG_TYPE_KEY,messageType.getMsgType());
                        bundle.putString(MessageListFragment.MSG_TITLE_KEY,messageType.getName());
                        AppNavigator.openNoActionBarPage(context, SimpleBackPage.MESSAGE_List, bundle);
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isCacheEnabled() {
        // Returning false turns off the base class cache for this list.
        return false;
    }
}
