/*
 * Turns a list of chat messages into list rows and reuses each row's ViewHolder through the view
 * tag. getView inflates a row only when no recycled view is passed in. It then hides every section
 * and shows the one that matches the message's chat type. mActivity and mDataList are inherited
 * from CommonListViewAdapter.
 */
package com.calvovan.shop.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.pojo.ChatMessage;

import java.util.List;

public class LiveChatAdapter extends CommonListViewAdapter<ChatMessage> {

    public LiveChatAdapter(Activity mActivity, List<ChatMessage> list) {
        super(mActivity, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle, so the layout is inflated and its holder
        // is stored as the tag; later calls read the tag back and skip the lookups.
        if (view == null) {
            view = View.inflate(mActivity, R.layout.live_chat_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // All four sections are hidden first so that a recycled row cannot keep showing the
        // section of the message it displayed before.
        viewHolder.lyNormalItem.setVisibility(View.GONE);
        viewHolder.tvAlreadydoushou.setVisibility(View.GONE);
        viewHolder.tvDoushou.setVisibility(View.GONE);
        viewHolder.tvShare.setVisibility(View.GONE);

        ChatMessage chatMessage = mDataList.get(position);
        // Only types 1, 9, 10 and 11 reveal a section, so a message of any other type produces a
        // row with nothing visible.
        if (1 == chatMessage.getChatType()) {
            String operatorName = chatMessage.getOperatorName();
            viewHolder.lyNormalItem.setVisibility(View.VISIBLE);
            // The user-type label is set both ways on every bind, visible for user type 1 and gone
            // otherwise, because the row may be reused.
            viewHolder.tvUserType.setVisibility(chatMessage.getUserType() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.tvChatContent.setText(chatMessage.getChatContent());
            // Spaces are appended after the colon to separate the name from the content; the name
            // "abc" becomes "abc:    ".
            viewHolder.tvOperatorName.setText(operatorName + ":    ");
        } else if (9 == chatMessage.getChatType()) {
            viewHolder.tvDoushou.setVisibility(View.VISIBLE);
            viewHolder.tvDoushou.setText(chatMessage.getChatContent());
        } else if (10 == chatMessage.getChatType()) {
            viewHolder.tvAlreadydoushou.setVisibility(View.VISIBLE);
            viewHolder.tvAlreadydoushou.setText(chatMessage.getChatContent());
        } else if (11 == chatMessage.getChatType()) {
            viewHolder.tvShare.setVisibility(View.VISIBLE);
            viewHolder.tvShare.setText(chatMessage.getChatContent());
        }


        return view;
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the generated
     * LiveChatAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_userType)
        TextView tvUserType;
        @BindView(R.id.tv_operatorName)
        TextView tvOperatorName;
        @BindView(R.id.tv_chatContent)
        TextView tvChatContent;
        @BindView(R.id.ly_normal_item)
        LinearLayout lyNormalItem;
        @BindView(R.id.tv_doushou)
        TextView tvDoushou;
        @BindView(R.id.tv_alreadydoushou)
        TextView tvAlreadydoushou;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
