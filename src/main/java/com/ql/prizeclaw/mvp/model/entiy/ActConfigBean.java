/*
 * A Parcelable container for activity configuration. It holds a treasure-box config, two
 * RechargePrize entries, two SignInActivityConfig entries and a set of game award images. Only
 * getters are exposed, so apart from the Parcel constructor the fields have no setters in this
 * class. Each nested object is written with writeParcelable and read back with its own type's
 * class loader. The writer and reader keep the same order.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class ActConfigBean implements Parcelable {

    private TreasureBoxActivityConfig box_activity;
    private RechargePrize daily_gold;
    private RechargePrize fish_charge;
    //登陆送
    private SignInActivityConfig newyear_login;
    private SignInActivityConfig weeklogin;
    private ActGameAwardImages pusher_hero_images;

    public ActConfigBean() {
    }

    public RechargePrize getFish_charge() {
        return fish_charge;
    }

    public TreasureBoxActivityConfig getBox_activity() {
        return box_activity;
    }

    public RechargePrize getDaily_gold() {
        return daily_gold;
    }

    /**
     * Named getWeekLogin, though the field it returns is weeklogin.
     */
    public SignInActivityConfig getWeekLogin() {
        return weeklogin;
    }

    public SignInActivityConfig getNewyear_login() {
        return newyear_login;
    }

    public ActGameAwardImages getPusher_hero_images() {
        return pusher_hero_images;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.box_activity, flags);
        // fish_charge is written before daily_gold, which is the reverse of their declaration
        // order. The Parcel constructor reads them in this same order, and both sides must stay in
        // step.
        dest.writeParcelable(this.fish_charge, flags);
        dest.writeParcelable(this.daily_gold, flags);
        dest.writeParcelable(this.newyear_login, flags);
        dest.writeParcelable(this.weeklogin, flags);
        dest.writeParcelable(this.pusher_hero_images, flags);
    }

    protected ActConfigBean(Parcel in) {
        // Each read passes the class loader of the field's type so the nested CREATOR can be
        // found. A field written as null comes back as null.
        this.box_activity = in.readParcelable(TreasureBoxActivityConfig.class.getClassLoader());
        this.fish_charge = in.readParcelable(RechargePrize.class.getClassLoader());
        this.daily_gold = in.readParcelable(RechargePrize.class.getClassLoader());
        this.newyear_login = in.readParcelable(SignInActivityConfig.class.getClassLoader());
        this.weeklogin = in.readParcelable(SignInActivityConfig.class.getClassLoader());
        this.pusher_hero_images = in.readParcelable(ActGameAwardImages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActConfigBean> CREATOR = new Creator<ActConfigBean>() {
        @Override
        public ActConfigBean createFromParcel(Parcel source) {
            return new ActConfigBean(source);
        }

        @Override
        public ActConfigBean[]newArray(int size) {
            return new ActConfigBean[size];
        }
    };
}
