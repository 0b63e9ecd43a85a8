package stubserver;

/** Server stand-in: one delivery address, in the field names of the app's AddressBean; userId is its owner. */
public class Address {
    public int addressId;
    public int userId;
    public String name;
    public String phone;
    public String areaNo;
    public String areaName;
    public String address;
    /** "1" for the user's default address, else "0". */
    public String flagDefault = "0";
    public String flagDel = "0";
    public String createTime;
    public String uptTime;
}
