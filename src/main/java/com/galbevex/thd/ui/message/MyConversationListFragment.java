/*
 * Extends Rong IM's conversation list fragment and adds an optional header row above the list. The
 * header text comes from the con argument, and tapping the header opens MessageActivity.
 */
package com.galbevex.thd.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.thd.R;

import io.rong.imkit.fragment.ConversationListFragment;

//会话列表fragment
public class MyConversationListFragment extends ConversationListFragment {

    private RelativeLayout rootView;
    private ListView listView;
    private String conversationText;
    private TextView headText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the parent's root view to be a RelativeLayout.
        rootView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);

        listView = (ListView) rootView.findViewById(R.id.rc_list);
        // With no empty view, the ListView stays visible even without conversations, so a header
        // row still shows.
        listView.setEmptyView(null);

        // Arguments must have been set, as MessageListActivity does. A missing or empty con adds
        // no header.
        conversationText = getArguments().getString("con");

        if (!TextUtils.isEmpty(conversationText))
            listView.addHeaderView(createHeadView());

        return rootView;
    }

    private View createHeadView() {
        // Inflating with a null parent drops the layout's root layout parameters.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_conversation_head, null);
        headText = (TextView) headView.findViewById(R.id.conver_head_con);
        headText.setText(conversationText);
        headView.setOnClickListener(this::onHeadClick);

        return headView;
    }

    /**
     * Opens MessageActivity from this fragment's host activity.
     */
    private void onHeadClick(View v) {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

}
