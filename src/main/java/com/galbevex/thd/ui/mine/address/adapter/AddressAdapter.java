/*
 * Binds each saved address to an address row and lets the row's edit button open the address
 * editor prefilled with that address. The list given to the constructor is kept here as well as
 * passed to the base adapter, so the positions passed to convert index the same data that is
 * displayed.
 */
package com.galbevex.thd.ui.mine.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.ui.mine.address.AddAddressActivity;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseAdapter<AddressBean> {

    private Context context;
    private List<AddressBean> addresses;

    public AddressAdapter(Context context, List<AddressBean> datas) {
        super(datas, R.layout.item_address);
        this.addresses = datas;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // The name and the masked phone share one line, separated by a run of spaces.
        holder.setTextIfValid (R.id.address_nametel, addresses.get(position).name + "    " + ValidationUtils.maskPhone(addresses.get(position).phone));
        holder.setTextIfValid (R.id.address_content, addresses.get(position).areaName + " " + addresses.get(position).address);
        // Only the exact string "1" marks the default address; any other value hides the badge.
        // The badge is set both ways because rows are reused.
        if (addresses.get(position).flagDefault.equals("1")) {
            holder.setVisible(R.id.address_default,true);
        }else{
            holder.setVisible(R.id.address_default,false);
        }
        holder.setChildOnClickListener (R.id.address_editor, (v)->editAddress(position,v));
    }
    
    /**
     * Passes the whole address bean as a Serializable extra under "address", plus a title extra,
     * so the editor opens filled in. The position was captured when the row was bound.
     */
    private void editAddress(int position, View view) {
        Intent intent=new Intent(context,AddAddressActivity.class);
        Bundle bundle=new Bundle ();
        bundle.putSerializable ("address",addresses.get(position));
        intent.putExtra ("title","编辑收货地址");
        intent.putExtras (bundle);
        context.startActivity (intent);
    }
}
