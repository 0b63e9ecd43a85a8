/*
 * Binds each MsgBean.Msg to an item_msginfo row, passing the send time, title and text to
 * setTextIfValid, with no image. The messages field holds the same list given to BaseAdapter, so
 * convert reads the item at the position the base class binds.
 */
package com.galbevex.thd.ui.message.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class MsgInfoAdapter extends BaseAdapter<MsgBean.Msg> {
    private List<MsgBean.Msg> messages;

    public MsgInfoAdapter(List<MsgBean.Msg> messages) {
        super(messages, R.layout.item_msginfo);
        this.messages = messages;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.msginfo_time, (CharSequence) messages.get(position).sendTimeStr);
        holder.setTextIfValid(R.id.msginfo_title, (CharSequence) messages.get(position).title);
        holder.setTextIfValid(R.id.msginfo_con, (CharSequence) messages.get(position).text);
    }
}
