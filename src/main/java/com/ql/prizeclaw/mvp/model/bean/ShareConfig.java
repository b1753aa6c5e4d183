/*
 * A Parcelable bundle of what a share action uses. It holds share texts, title, description, icon
 * and link, an image given as a network URL, a local file name or a resource id, a share type, and
 * integer subject, status, game type and prid values. Several accessors do not match their fields:
 * getSubject and setSubject use type, getStatus and setStatus use mStatus, and setGameId writes
 * prid, which getPrid reads back. writeToParcel and the Parcel constructor handle all sixteen
 * fields in one shared order that differs from the declaration order. A new field must go into
 * both methods at the same position.
 */
package com.ql.prizeclaw.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareConfig implements Parcelable {
    /**
     * The backing field for getSubject and setSubject; there is no getType accessor.
     */
    private int type;
    private String scode;
    private String record_no;
    /**
     * Read and written through getStatus and setStatus.
     */
    private int mStatus;
    /**
     * Written by setGameId and read by getPrid.
     */
    private int prid;
    private String shareText;

    public String getShareText1() {
        return shareText1;
    }

    public void setShareText1(String shareText1) {
        this.shareText1 = shareText1;
    }

    /**
     * The second share text. It is declared after its own accessors, and it is the last field
     * written to and read from the Parcel.
     */
    private String shareText1;
    private String title;
    private String desc;
    private String icon;
    private String url;
    private String netImageUrl;//图片资源地址
    private String filepath;//本地文件名
    /**
     * Stays 0, the int default, unless setLocalImageResid is called.
     */
    private int localImageResid;//本地图片资源id
    private String shareType;
    private int game_type;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public int getLocalImageResid() {
        return localImageResid;
    }

    public void setLocalImageResid(int localImageResid) {
        this.localImageResid = localImageResid;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getShareText() {
        return shareText;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public int getSubject() {
        return type;
    }

    public void setSubject(int type) {
        this.type = type;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }

    public void setNetImageUrl(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getPrid() {
        return prid;
    }

    public void setGameId(int prid) {
        this.prid = prid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.scode);
        dest.writeString(this.record_no);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.netImageUrl);
        dest.writeString(this.filepath);
        dest.writeInt(this.localImageResid);
        dest.writeString(this.shareType);
        dest.writeInt(this.game_type);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.prid);
        // shareText and shareText1 are written last. A field appended after them must also be read
        // after shareText1.
        dest.writeString(this.shareText);
        dest.writeString(this.shareText1);
    }

    public ShareConfig() {
    }

    /**
     * Mirrors writeToParcel field by field: int, three strings, then the rest in the same order.
     * If a type or position does not match, every later read shifts.
     */
    protected ShareConfig(Parcel in) {
        this.type = in.readInt();
        this.scode = in.readString();
        this.record_no = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        this.netImageUrl = in.readString();
        this.filepath = in.readString();
        this.localImageResid = in.readInt();
        this.shareType = in.readString();
        this.game_type = in.readInt();
        this.mStatus = in.readInt();
        this.prid = in.readInt();
        this.shareText = in.readString();
        this.shareText1 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel source) {
            return new ShareConfig(source);
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };
}
