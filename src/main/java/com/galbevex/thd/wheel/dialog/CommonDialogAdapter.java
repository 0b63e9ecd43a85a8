/*
 * Binds a list of strings into item_commondialog rows in one of two modes chosen by type. Type 0
 * shows the text alone in a full-width row; type 1 shows a share entry whose icon is picked by
 * matching the label. Any other type leaves the row as inflated.
 */
package com.galbevex.thd.wheel.dialog;

import android.widget.RelativeLayout;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class CommonDialogAdapter extends BaseAdapter<String>{
    private List<String> items;
    private int type;

    public CommonDialogAdapter(List<String> items, int type) {
        super(items, R.layout.item_commondialog);
        this.items = items;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.item_common_relative);
        // Plain mode: the row fills the width and only item_msg is visible.
        if (type == 0){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(params);
            holder.setVisible(R.id.item_msg,true);
            holder.setVisible(R.id.item_sharemsg,false);
            holder.setTextIfValid(R.id.item_msg,items.get(position));
        } else if (type == 1){
            // Share mode: the row wraps its content and only item_sharemsg is visible.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(params);
            holder.setVisible(R.id.item_msg,false);
            holder.setVisible(R.id.item_sharemsg,true);
            // Labels must match exactly; a label outside these four gets no text or icon set in
            // this pass.
            if ("微信好友".equals(items.get(position))){
                holder.setTextWithDrawable(R.id.item_sharemsg,items.get(position),R.drawable.weix,2);
            }else if ("朋友圈".equals(items.get(position))){
                holder.setTextWithDrawable(R.id.item_sharemsg,items.get(position),R.drawable.wx_friend,2);
            }else if ("QQ".equals(items.get(position))){
                holder.setTextWithDrawable(R.id.item_sharemsg,items.get(position),R.drawable.qq,2);
            }else if ("微博".equals(items.get(position))){
                holder.setTextWithDrawable(R.id.item_sharemsg,items.get(position),R.drawable.weibo,2);
            }
        }
    }
}
