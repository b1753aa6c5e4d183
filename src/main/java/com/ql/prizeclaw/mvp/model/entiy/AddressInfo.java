/*
 * Holds one delivery address: an id, the receiver's name and phone, province, city and district, a
 * street line and the is_prior flag. It passes between screens as a Parcelable. daid starts at -1
 * from its field initializer, so an instance made with the no-argument constructor stays unsaved
 * until an id is set. The parcel order is daid, six strings, then is_prior, and the protected
 * Parcel constructor reads in the same order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址 (address/list item); is_prior 1 marks the default address. A blank one (not saved yet, or
 * the lists' add-address row) has daid -1.
 */
public class AddressInfo implements Parcelable {
    /**
     * The -1 initializer marks an address with no server id yet; setDaid or a parsed value
     * overwrites it.
     */
    private int daid = -1;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    private int is_prior;

    public int getDaid() {
        return daid;
    }

    public void setDaid(int daid) {
        this.daid = daid;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // daid is written first and is_prior last. A new field must go at the same position here
        // and in the Parcel constructor, or every later read shifts.
        dest.writeInt(this.daid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeInt(this.is_prior);
    }

    public AddressInfo() {
    }

    /**
     * This reads daid straight from the parcel, so the -1 initializer only affects the no-argument
     * constructor.
     */
    protected AddressInfo(Parcel in) {
        this.daid = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.is_prior = in.readInt();
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {return new AddressInfo(source);}

        @Override
        public AddressInfo[] newArray(int size) {return new AddressInfo[size];}
    };
}
