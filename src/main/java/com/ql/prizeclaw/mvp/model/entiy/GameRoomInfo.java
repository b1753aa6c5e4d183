/*
 * Describes one game room: identifier ints, status and cost codes, URL and text strings, a
 * PlayerBean list and a keep_* group (uid, avatar, nickname, expiry and a list of HandUpPayConfig
 * options). It can travel as a Parcelable or a Serializable. writeToParcel and the Parcel
 * constructor go through every field in declaration order. The player list uses
 * writeList/readList, and keep_settings is written as a typed list and rebuilt through
 * HandUpPayConfig.CREATOR. Several accessors use a name that differs from the field they touch, so
 * do not take accessor names as a guide to fields.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameRoomInfo implements Serializable, Parcelable {
    /**
     * pmid is read by both getPmid and getGmid, and its only setter is setGmid.
     */
    private int     pmid;
    private int     bmid;
    /**
     * dmid is read by both getDmid and getMid, and it is written by setMid.
     */
    private int     dmid;
    private int     hmid;
    private int     status;
    private int     busid;
    /**
     * These costs are ints here, but GameRecordInfo keeps its costs as Strings, so moving values
     * between the two needs a conversion.
     */
    private int cost_gold;
    private int cost_diamonds;

    private String  qpull_url;
    private String  cover;
    private String  name;
    private String  subname;
    private int     is_top;         //是否置顶

    private String  im;
    private int     type;
    private int     is_kgold;           //是不是大神专区

    /**
     * There is no setter, so the list is only filled through the Parcel constructor or by
     * reflection. After unparcelling it is always a new ArrayList, never the instance that was
     * written.
     */
    private List<PlayerBean> player;

    private int location;
    private int location_status;
    private int odds;                //赔率
    private int  usage;              //0 普通 1 难抓 2 vip
    /**
     * now has no getter of its own name; getTimestamp and setTimestamp read and write it.
     */
    private int now;                 //当前时间戳
    private int classify;            //0,娃娃机 11卡片机 12 星程机
    private int show_hero_rank;      //是否显示英雄榜
    private int award_status;        //有无人中奖

    /**
     * This one field is shared by two getters (getKeepUid, getKeep_uid) and two setters
     * (setKeep_uid, setUid).
     */
    private int keep_uid;
    /**
     * Accessed through getKeep_avater and setKeep_avater.
     */
    private String keep_avatar;
    private String keep_nickname;
    /**
     * Read by getKeep_expire and getKeppExpire, and written by setKeep_expire or
     * setTimestamp_keed_end.
     */
    private int keep_expire;
    /**
     * Goes through the parcel as a typed list, so the reader rebuilds every element with
     * HandUpPayConfig.CREATOR.
     */
    private List<HandUpPayConfig> keep_settings;

    public GameRoomInfo() {
    }

    public int getAward_status() {
        return award_status;
    }

    public int getBmid() {
        return bmid;
    }

    public int getBusid() {
        return busid;
    }

    public int getClassify() {
        return classify;
    }

    public int getCost_diamonds() {
        return cost_diamonds;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public String getCover() {
        return cover;
    }

    public int getDmid() {
        return dmid;
    }

    public int getGmid() {
        return pmid;
    }

    public int getHmid() {
        return hmid;
    }

    public String getIm() {
        return im;
    }

    public int getIs_kgold() {
        return is_kgold;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getKeepUid() {
        return keep_uid;
    }

    public String getKeep_avater() {
        return keep_avatar;
    }

    public int getKeep_expire() {
        return keep_expire;
    }

    public String getKeep_nickname() {
        return keep_nickname;
    }

    public List<HandUpPayConfig> getKeep_settings() {
        return keep_settings;
    }

    public int getKeep_uid() {
        return keep_uid;
    }

    public int getKeppExpire() {
        return keep_expire;
    }

    public int getLocation() {
        return location;
    }

    public int getLocation_status() {
        return location_status;
    }

    public int getMid() {
        return dmid;
    }

    public String getName() {
        return name;
    }

    public int getOdds() {
        return odds;
    }

    public List<PlayerBean> getPlayer() {
        return player;
    }

    public int getPmid() {
        return pmid;
    }

    public String getQpull_url() {
        return qpull_url;
    }

    public int getShow_hero_rank() {
        return show_hero_rank;
    }

    public int getStatus() {
        return status;
    }

    public String getSubname() {
        return subname;
    }

    public int getTimestamp() {
        return now;
    }

    public int getType() {
        return type;
    }

    public int getUsage() {
        return usage;
    }

    public void setBmid(int bmid) {
        this.bmid = bmid;
    }

    public void setBusid(int busid) {
        this.busid = busid;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGmid(int pmid) {
        this.pmid = pmid;
    }

    public void setHmid(int hmid) {
        this.hmid = hmid;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setKeep_avater(String keep_avatar) {
        this.keep_avatar = keep_avatar;
    }

    public void setKeep_expire(int keep_expire) {
        this.keep_expire = keep_expire;
    }

    public void setKeep_nickname(String keep_nickname) {
        this.keep_nickname = keep_nickname;
    }

    public void setKeep_settings(List<HandUpPayConfig> keep_settings) {
        this.keep_settings = keep_settings;
    }

    public void setKeep_uid(int keep_uid) {
        this.keep_uid = keep_uid;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setLocation_status(int location_status) {
        this.location_status = location_status;
    }

    public void setMid(int dmid) {
        this.dmid = dmid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }

    public void setQpull_url(String qpull_url) {
        this.qpull_url = qpull_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(int now) {
        this.now = now;
    }

    public void setTimestamp_keed_end(int keep_expire) {
        this.keep_expire = keep_expire;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int keep_uid) {
        this.keep_uid = keep_uid;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }


    /**
     * Covers most scalar fields and the keep_* group, but leaves out hmid, cost_diamonds, subname,
     * player, location, location_status, show_hero_rank and award_status. keep_settings prints
     * through the list's own toString.
     */
    @Override
    public String toString() {
        return "GameRoomInfo{" +
                "pmid=" + pmid +
                ", bmid=" + bmid +
                ", dmid=" + dmid +
                ", busid=" + busid +
                ", status=" + status +
                ", name='" + name + '\'' +
                ", qpull_url='" + qpull_url + '\'' +
                ", odds=" + odds +
                ", cover='" + cover + '\'' +
                ", is_kgold=" + is_kgold +
                ", is_top=" + is_top +
                ", im='" + im + '\'' +
                ", cost_gold=" + cost_gold +
                ", classify=" + classify +
                ", usage=" + usage +
                ", type=" + type +
                ", now=" + now +
                ", keep_uid=" + keep_uid +
                ", keep_avatar='" + keep_avatar + '\'' +
                ", keep_nickname='" + keep_nickname + '\'' +
                ", keep_expire=" + keep_expire +
                ", keep_settings=" + keep_settings +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Follows declaration order exactly. A new field must go into the same position here and in
     * the Parcel constructor, or every value after it is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pmid);
        dest.writeInt(this.bmid);
        dest.writeInt(this.dmid);
        dest.writeInt(this.hmid);
        dest.writeInt(this.status);
        dest.writeInt(this.busid);
        dest.writeInt(this.cost_gold);
        dest.writeInt(this.cost_diamonds);
        dest.writeString(this.qpull_url);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeString(this.subname);
        dest.writeInt(this.is_top);
        dest.writeString(this.im);
        dest.writeInt(this.type);
        dest.writeInt(this.is_kgold);
        // writeList tags each element with its type, which is why the reading side passes
        // PlayerBean's class loader.
        dest.writeList(this.player);
        dest.writeInt(this.location);
        dest.writeInt(this.location_status);
        dest.writeInt(this.odds);
        dest.writeInt(this.usage);
        dest.writeInt(this.now);
        dest.writeInt(this.classify);
        dest.writeInt(this.show_hero_rank);
        dest.writeInt(this.award_status);
        dest.writeInt(this.keep_uid);
        dest.writeString(this.keep_avatar);
        dest.writeString(this.keep_nickname);
        dest.writeInt(this.keep_expire);
        // writeTypedList writes only the element data and relies on the reader supplying
        // HandUpPayConfig.CREATOR.
        dest.writeTypedList(this.keep_settings);
    }

    protected GameRoomInfo(Parcel in) {
        this.pmid = in.readInt();
        this.bmid = in.readInt();
        this.dmid = in.readInt();
        this.hmid = in.readInt();
        this.status = in.readInt();
        this.busid = in.readInt();
        this.cost_gold = in.readInt();
        this.cost_diamonds = in.readInt();
        this.qpull_url = in.readString();
        this.cover = in.readString();
        this.name = in.readString();
        this.subname = in.readString();
        this.is_top = in.readInt();
        this.im = in.readString();
        this.type = in.readInt();
        this.is_kgold = in.readInt();
        // The list is created first because readList adds into an existing list instead of
        // returning a new one.
        this.player = new ArrayList<PlayerBean>();
        in.readList(this.player, PlayerBean.class.getClassLoader());
        this.location = in.readInt();
        this.location_status = in.readInt();
        this.odds = in.readInt();
        this.usage = in.readInt();
        this.now = in.readInt();
        this.classify = in.readInt();
        this.show_hero_rank = in.readInt();
        this.award_status = in.readInt();
        this.keep_uid = in.readInt();
        this.keep_avatar = in.readString();
        this.keep_nickname = in.readString();
        this.keep_expire = in.readInt();
        // createTypedArrayList builds and returns the list itself through the CREATOR, unlike the
        // player list above.
        this.keep_settings = in.createTypedArrayList(HandUpPayConfig.CREATOR);
    }

    /**
     * Android calls createFromParcel with the Parcel positioned at the start of this object's
     * data, and the constructor consumes exactly that data.
     */
    public static final Parcelable.Creator<GameRoomInfo> CREATOR = new Parcelable.Creator<GameRoomInfo>() {
        @Override
        public GameRoomInfo createFromParcel(Parcel source) {
            return new GameRoomInfo(source);
        }

        @Override
        public GameRoomInfo[] newArray(int size) {
            return new GameRoomInfo[size];
        }
    };
}
