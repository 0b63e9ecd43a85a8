/*
 * Binds each MsgBean.Msg to an item_message row. The image view is visible only when the message
 * has a non-empty icon, and that icon is loaded into it. The title goes through setTextOrHide, and
 * the body and send time go through setTextIfValid. messages is the same list handed to
 * BaseAdapter, so position indexes both.
 */
package com.galbevex.thd.ui.message.adapter;

import android.text.TextUtils;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MsgBean.Msg> {
    private List<MsgBean.Msg> messages;

    public MessageAdapter(List<MsgBean.Msg> messages) {
        super(messages, R.layout.item_message);
        this.messages = messages;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.message_img, !TextUtils.isEmpty(messages.get(position).icon));
        holder.setTextOrHide(R.id.message_title, (CharSequence) messages.get(position).title);
        holder.setTextIfValid(R.id.message_con, (CharSequence) messages.get(position).text);
        holder.setTextIfValid(R.id.message_time, (CharSequence) messages.get(position).sendTimeStr);
        holder.loadImage(R.id.message_img, messages.get(position).icon);
    }
}
