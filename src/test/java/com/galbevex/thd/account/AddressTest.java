package com.galbevex.thd.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.city.ECityActivity;
import com.galbevex.thd.ui.mine.address.AddAddressActivity;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.setting.SettingActivity;

import com.galbevex.thd.mvp.bean.AddressBean;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Address;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The delivery addresses, from the settings screen. */
public class AddressTest extends Screens {
    @Test
    public void addTwoAddressesAndSeeThemListedWithTheDefaultFirst() {
        User u = signIn("13912000101");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_address);
        AddressActivity list = opened(settings);

        add(list, "张三", "13912000102", "天河路100号", false);
        assertToast("地区不能为空"); // its first save, before the area was picked
        // This form stays open: after the area is picked the bad phone is the toast shown, ahead
        // of the empty street.
        Activity form = add(list, "李四", "1391200010", "", true);
        assertToast("请输入正确的手机号");
        type(form, R.id.addaddress_et_tel, "13912000103");
        click(form, R.id.customheadlayout_title_right);
        assertToast("详细地址不能为空");
        type(form, R.id.addaddress_et_address, "科技园南路20号");
        click(form, R.id.customheadlayout_title_right);
        assertTrue(form.isFinishing());

        assertEquals(2, server.state().addresses.values().stream().filter(a -> a.userId == u.userId).count());
        List<String> rows = rows(list);
        // 李四 was saved second but as the default, so it heads the list.
        assertEquals("[李四, 广东省广州市天河区 科技园南路20号, 张三, 广东省广州市天河区 天河路100号]", rows.toString());
    }

    /** Edit one address, delete the other, then pick the one left for an order. */
    @Test
    public void editDeleteAndPickAnAddress() {
        User u = signIn("13912000111");
        Address home = address(u, "王五", "家里路1号", "1");
        Address office = address(u, "王五", "公司路2号", "0");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_address);
        AddressActivity list = opened(settings);
        assertEquals("[王五, 广东省广州市天河区 家里路1号, 王五, 广东省广州市天河区 公司路2号]", rows(list).toString());

        // Row 1 is the non-default office address.
        clickItem(list, R.id.address_recycler, 1);
        Activity edit = opened(list);
        assertEquals("公司路2号", text(edit, R.id.addaddress_et_address));
        type(edit, R.id.addaddress_et_name, "");
        click(edit, R.id.customheadlayout_title_right);
        assertToast("姓名不能为空");
        type(edit, R.id.addaddress_et_name, "赵六");
        ((android.widget.Switch) edit.findViewById(R.id.addaddress_switch)).setChecked(true);
        click(edit, R.id.customheadlayout_title_right);
        assertTrue(edit.isFinishing());
        assertEquals("赵六", office.name);
        assertEquals("0", home.flagDefault);
        assertEquals("[赵六, 广东省广州市天河区 公司路2号, 王五, 广东省广州市天河区 家里路1号]", rows(list).toString());

        // After the reorder, row 1 is the home address.
        clickItem(list, R.id.address_recycler, 1);
        edit = opened(list);
        click(edit, R.id.addaddress_tv_delete);
        // Deleting asks for confirmation first.
        confirm();
        assertTrue(edit.isFinishing());
        assertEquals(null, server.state().addresses.get(home.addressId));
        assertEquals("[赵六, 广东省广州市天河区 公司路2号]", rows(list).toString());

        // The subscriber is registered before the chooser opens so it hears the tag-25 event sent
        // on the pick.
        Picked picked = new Picked();
        RxBus.get().register(picked);
        Intent choose = new Intent(app, AddressActivity.class);
        // Type 1 opens the list for picking, so a row click returns the address instead of opening
        // the editor.
        choose.putExtra("type", 1);
        AddressActivity chooser = start(AddressActivity.class, choose);
        clickItem(chooser, R.id.address_recycler, 0);
        RxBus.get().unregister(picked);
        assertTrue(chooser.isFinishing());
        assertEquals(office.addressId, picked.address.addressId);
    }

    /** What an order's confirm screen is handed when an address is picked. */
    public static class Picked {
        AddressBean address;

        @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
        public void picked(AddressBean address) {
            this.address = address;
        }
    }

    private static Address address(User u, String name, String street, String flagDefault) {
        Address a = new Address();
        a.addressId = 900 + server.state().addresses.size();
        a.userId = u.userId;
        a.name = name;
        a.phone = u.phone;
        // Fixed area, so rows read 广东省广州市天河区 followed by the street.
        a.areaNo = "440106";
        a.areaName = "广东省广州市天河区";
        a.address = street;
        a.flagDefault = flagDefault;
        server.state().addresses.put(a.addressId, a);
        return a;
    }

    private Activity add(AddressActivity list, String name, String tel, String address, boolean asDefault) {
        click(list, R.id.customheadlayout_title_right);
        Activity form = opened(list);
        assertTrue(form instanceof AddAddressActivity);
        type(form, R.id.addaddress_et_name, name);
        type(form, R.id.addaddress_et_tel, tel);
        type(form, R.id.addaddress_et_address, address);
        // Saves once before picking the area; with everything else valid this shows the area
        // toast.
        click(form, R.id.customheadlayout_title_right);
        click(form, R.id.addaddress_relative_city);
        ECityActivity city = opened(form);
        // Picks row 1 of the first area list and row 0 of the other two, the area the row
        // assertions expect.
        clickItem(city, R.id.cityone_recycler, 1);
        clickItem(city, R.id.citytwo_recycler, 0);
        clickItem(city, R.id.citythree_recycler, 0);
        // The form started the city screen for a result, so that result is handed back here.
        returnResult(city, form);
        ((android.widget.Switch) form.findViewById(R.id.addaddress_switch)).setChecked(asDefault);
        click(form, R.id.customheadlayout_title_right);
        return form;
    }

    private static List<String> rows(Activity list) {
        List<String> out = new ArrayList<>();
        android.support.v7.widget.RecyclerView r = list.findViewById(R.id.address_recycler);
        for (int i = 0; i < r.getChildCount(); i++) {
            // Only rows the list has laid out as children are read; the name is the text before
            // the first space.
            out.add(((TextView) r.getChildAt(i).findViewById(R.id.address_nametel)).getText().toString().split(" ")[0]);
            out.add(((TextView) r.getChildAt(i).findViewById(R.id.address_content)).getText().toString());
        }
        return out;
    }
}
