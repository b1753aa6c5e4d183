/*
 * Carries one shipping address between screens as a Parcelable. writeToParcel writes daid, the six
 * strings and is_prior in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR rebuilds single objects and arrays of them.
 */
package com.ql.prizeclaw.catchmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址. is_prior 1 marks the default address.
 */
public class AddressInfo implements Parcelable {

    /**
     * Server id of the address. It has no setter, so in this class it only gets a value through
     * the Parcel constructor.
     */
    private int daid;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    private int is_prior;

    /**
     * Reads the fields in the order writeToParcel writes them. An empty Parcel gives a blank
     * address with daid 0.
     */
    public AddressInfo(Parcel in) {
        // Changing the order or type of any read here without the same change in writeToParcel
        // shifts every later field. For example, swapping the reads of name and phone would show
        // the phone number as the name.
        daid = in.readInt();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        is_prior = in.readInt();
    }

    /**
     * Used by Parcel to rebuild instances. newArray only allocates the array and leaves every slot
     * null.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    public int getDaid() {
        return daid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_prior() {
        return is_prior;
    }

    public void setIs_prior(int is_prior) {
        this.is_prior = is_prior;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any string field may be null: writeString records the null, and readString returns it as
        // null.
        dest.writeInt(daid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeInt(is_prior);
    }
}
