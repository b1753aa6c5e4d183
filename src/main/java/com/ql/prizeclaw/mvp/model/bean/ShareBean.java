/*
 * Holds the data for one share action: texts, title, link, icon, image source and some status and
 * id numbers. It implements Parcelable so it can pass between Android components. The Parcel
 * constructor and writeToParcel must read and write every field in exactly the same order and with
 * the same types. Some accessors use names that differ from the field they touch, so check the
 * body before relying on a getter or setter name.
 */
package com.ql.prizeclaw.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
	private int mStatus;

	private int prid;
	private int localImageResid;

	private int type;
	private int game_type;

	private String filepath;
	private String netImageUrl;
	private String shareType;

	/**
	 * Android uses this factory to rebuild instances from a Parcel, so it must stay public static
	 * and be named CREATOR.
	 */
	public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
		@Override
		public ShareBean createFromParcel(Parcel in) {
			return new ShareBean(in);
		}

		@Override
		public ShareBean[] newArray(int size) {
			return new ShareBean[size];
		}
	};

	private String shareText;

	private String shareText1;

	public  int getGame_type() {
		return game_type;
	}

	public void setGame_type(int game_type) {
		this.game_type = game_type;
	}

	public String getShareText1() {
		return shareText1;
	}

	public void setShareText1(String shareText1) {
		this.shareText1 = shareText1;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	/**
	 * Reads five ints, then eleven strings. Any change here needs the same change in
	 * writeToParcel, or every later field is read from the wrong slot.
	 */
	public ShareBean(Parcel src){
		mStatus = src.readInt();
		type = src.readInt();
		game_type = src.readInt();
		localImageResid = src.readInt();
		prid = src.readInt();
		scode = src.readString();
		record_no = src.readString();
		title = src.readString();
		url = src.readString();
		desc = src.readString();
		icon = src.readString();
		netImageUrl = src.readString();
		shareType = src.readString();
		filepath = src.readString();
		shareText = src.readString();
		shareText1 = src.readString();
	}

	public int getPrid() {
		return prid;
	}

	/**
	 * Despite its name, this setter stores into prid, which getPrid returns.
	 */
	public void setGameId(int prid) {
		this.prid = prid;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public int getLocalImageResid() {
		return localImageResid;
	}

	public void setLocalImageResid(int localImageResid) {
		this.localImageResid = localImageResid;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getNetImageUrl() {
		return netImageUrl;
	}

	public void setNetImageUrl(String netImageUrl) {
		this.netImageUrl = netImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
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
	
	/**
	 * Reads and writes the type field, which is parcelled second, right after mStatus.
	 */
	public int getSubject() {
		return type;
	}
	
	public void setSubject(int subject) {
		this.type = subject;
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
	/**
	 * These fields are declared after their accessors, but the parcel order is fixed by the
	 * constructor and writeToParcel, not by declaration order.
	 */
	private String title;
	private String url;
	private String desc;
	private String icon;
	private String scode;
	private String record_no;
	
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// same order as ShareBean(Parcel) reads it
		dest.writeInt(mStatus);
		dest.writeInt(type);
		dest.writeInt(game_type);
		dest.writeInt(localImageResid);
		dest.writeInt(prid);
		dest.writeString(scode);
		dest.writeString(record_no);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(desc);
		dest.writeString(icon);
		dest.writeString(netImageUrl);
		dest.writeString(shareType);
		dest.writeString(filepath);
		dest.writeString(shareText);
		dest.writeString(shareText1);
	}
}
