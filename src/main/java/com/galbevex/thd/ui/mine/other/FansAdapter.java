/*
 * Renders one row for each PartnerBean.FansBean in the list passed in. The area text and identity
 * logo are hidden when their values are empty, and the other fields are written as text.
 */
package com.galbevex.thd.ui.mine.other;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.PartnerBean;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class FansAdapter extends BaseAdapter<PartnerBean.FansBean> {

    /**
     * The same list reference given to the base class, read by position in convert.
     */
    private List<PartnerBean.FansBean> items;

    public FansAdapter(List<PartnerBean.FansBean> items) {
        super(items, R.layout.item_fans);
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.invite_address, !ValidationUtils.isEmpty(items.get(position).areaName));
        holder.setVisible(R.id.invite_userlogo, !ValidationUtils.isEmpty(items.get(position).identityLogo));
        holder.loadImageWithPlaceholder(R.id.invite_userimg, items.get(position).headPortraitUrl, R.drawable.default_user_head);
        holder.loadImage(R.id.invite_userlogo, items.get(position).identityLogo);

        holder.setTextIfValid(R.id.invite_usertype, (CharSequence) items.get(position).identityName);
        holder.setTextIfValid(R.id.invite_num, items.get(position).recommendNum + "");
        // The user name is shown through maskPhone rather than in full.
        holder.setTextIfValid(R.id.invite_tel, ValidationUtils.maskPhone(items.get(position).userName));
        // Keeps only the text before the first dot, so "12:30:05.0" becomes "12:30:05"; a value
        // without a dot is shown whole.
        holder.setTextIfValid(R.id.invite_time, (CharSequence) items.get(position).takeEffectTime.split("\\.")[0]);
        holder.setTextIfValid(R.id.invite_address, "所属地区：" + items.get(position).areaName);
        // Falls back to the literal "没有昵称" when the nickname is empty.
        holder.setTextIfValid(R.id.invite_username, ValidationUtils.isEmpty(items.get(position).nickname) ? "没有昵称" : (CharSequence) items.get(position).nickname);
    }
}
