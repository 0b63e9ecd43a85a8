/*
 * Keeps addresses in State.addresses keyed by id. New ids count up from this instance's counter
 * and skip keys already held. Edits and deletes go through mine, which refuses an id that is
 * missing or belongs to another user.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, delivery addresses: each user's list (the default first), add, edit and delete,
 * and the areas of the catalogue by parent number for the area picker.
 */
class AddressApi {
    private final State s;
    private int lastId;

    AddressApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.post("/appUser/app/api/address", q -> list(q.user()));
        r.post("/appUser/app/api/address/add", q -> {
            Address a = new Address();
            do a.addressId = ++lastId; while (s.addresses.containsKey(a.addressId));
            a.userId = q.user().userId;
            a.createTime = now();
            fill(a, q);
            s.addresses.put(a.addressId, a);
            return true;
        });
        r.post("/appUser/app/api/address/edit", q -> {
            Address a = mine(q);
            a.uptTime = now();
            fill(a, q);
            return true;
        });
        r.post("/appUser/app/api/address/del", q -> s.addresses.remove(mine(q).addressId) != null);
        r.get("/admin/sysGlobalArea/getAreaListByPNo", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.catalog("cities")) {
                if (e.getAsJsonObject().get("pareaNo").getAsString().equals(q.need("pAreaNo"))) out.add(e);
            }
            return out;
        });
    }

    private List<Address> list(User u) {
        List<Address> out = new ArrayList<>();
        for (Address a : s.addresses.values()) {
            if (a.userId == u.userId) out.add("1".equals(a.flagDefault) ? 0 : out.size(), a);
        }
        return out;
    }

    private Address mine(Req q) {
        Address a = s.addresses.get(q.num("addressId", -1));
        if (a == null || a.userId != q.user().userId) throw new ApiError("地址不存在");
        return a;
    }

    /** The fields sent, all checked before any is kept; a new default address takes the flag from the user's others. */
    private void fill(Address a, Req q) {
        String name = q.need("name"), phone = q.need("phone"), areaNo = q.need("areaNo"), areaName = q.need("areaName"), address = q.need("address");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        a.name = name;
        a.phone = phone;
        a.areaNo = areaNo;
        a.areaName = areaName;
        a.address = address;
        a.flagDefault = "1".equals(q.str("setDefault")) ? "1" : "0";
        if (a.flagDefault.equals("1")) {
            for (Address o : s.addresses.values()) if (o.userId == a.userId && o != a) o.flagDefault = "0";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
