/*
 * Holds the status codes, ids, amounts, timestamps and delivery details of one record, and lets
 * Android carry it between components as a Parcelable. writeToParcel flattens all 45 fields in a
 * fixed order. CREATOR hands an incoming Parcel to the protected constructor, which reads the
 * fields back in that same order, so the two method bodies form one contract. Outside parceling
 * the class holds no logic: getters and setters copy values in and out without checks.
 */
package com.ql.prizeclaw.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 捕获记录项
 */
public class CaptureInfoBean implements Parcelable {

    /**
     * doid : 3
     * video_url : null
     * video_status : 1
     * record_create_time : 1519965177
     * appeal_create_time : 1520394894
     * aid : 1
     * name : 阿拉丁
     * delivery_time : 1520387670
     * delivery_order_no :
     * delivery_type : 1
     */
    public static final Creator<CaptureInfoBean> CREATOR = new Creator<CaptureInfoBean>() {
        @Override
        public CaptureInfoBean createFromParcel(Parcel source) {
            // Rebuilds an instance by delegating to the protected constructor. The Parcel must
            // hold exactly what writeToParcel wrote, because reads go by position and carry no
            // field names.
            return new CaptureInfoBean(source);
        }

        @Override
        public CaptureInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Parcel fills when
            // reading arrays of this type.
            return new CaptureInfoBean[size];
        }
    };
    /**
     * This is the first field declared, but it is read and written as a String in the string
     * block, between type and catch_order_no.
     */
    private String order_no;
    /**
     * The initializer gives 0, which is none of the listed codes; an instance built from a Parcel
     * gets whatever value was written instead.
     */
    private int record_status = 0;//捕获记录状态 1-待发货 2-已发货 3-已兑换 4-已积分兑换 5-冻结 6-已领取钢镚 7-捕获失败,
    private int cost_gold;//使用钢镚金额
    private int exchange_gold;//提货兑换钢镚
    private int exchange_point;
    private int market_price;//参考价格
    private int catch_order_status;//预捕获状态 1-失败 2-成功
    private int gold_order_status;//钢镚订单状态 1-待支付 2-支付成功 3-支付失败 4-已取消
    private int poid;
    private int point;
    private int point_order_status;//积分订单状态 1-待支付,2-支付成功,3-支付失败,4-已取消
    /**
     * A timestamp held in an int, like the sample record_create_time 1519965177, which fits within
     * int range.
     */
    private int point_order_create_time;
    /**
     * A String placed in the middle of the int fields in parcel order: it is written after
     * point_order_create_time and before video_status, so its slot must stay there on both sides.
     */
    private String pointway;
    private int appeal_status; //申诉状态 1-待处理 2-已处理(同意申诉) 3-已处理(不同意申诉)
    /**
     * An int flag rather than a boolean, so callers compare it to a number; getAppealed returns it
     * unchanged.
     */
    private int appealed;//是否申诉中
    private int aid;
    private int crid;//捕获记录ID
    private int source;//1-捕获礼包 2-购买vip卡
    private int uid;
    private int coid;//预捕获订单ID
    private int doid;
    private int goid;//钢镚订单ID
    private int gold;
    private int video_status;
    /**
     * Like every *_time field in this class, this is an int holding a seconds-scale value; the
     * sample shows 1519965177.
     */
    private int record_create_time;
    private int appeal_create_time;
    private int delivery_time;
    private int delivery_status;//1.未发货 2.部分发货 3.全部发货
    private int gold_order_create_time;
    private int appeal_update_time;
    private int delivery_order_create_time;
    private int catch_order_create_time;
    private String payway;
    private String reason;
    private String record_no;
    private String cover;//娃娃封面
    private String type;
    private String catch_order_no;
    /**
     * The sample shows video_url as null; Parcel.writeString and readString carry null through, so
     * a null here stays null after a round trip.
     */
    private String video_url;
    private String name;//娃娃名称
    /**
     * The sample leaves this blank, so display code has to cope with an empty value as well as
     * null.
     */
    private String delivery_order_no;
    /**
     * The codes are stored as text, so a check must be written as "1".equals(delivery_type), not
     * as an int comparison.
     */
    private String delivery_type;//1-快递 2-自提
    private String address;
    private String phone;
    private String user_name;

    /**
     * Reads 30 ints and 15 strings in the exact order writeToParcel emits them. Adding, removing
     * or reordering a field here without the same change there shifts every later read and fills
     * fields with wrong values.
     */
    protected CaptureInfoBean(Parcel in) {
        this.record_status = in.readInt();
        this.cost_gold = in.readInt();
        // source is read third, right after cost_gold, although it is declared far below;
        // declaration order has no bearing on parcel order.
        this.source = in.readInt();
        this.appealed = in.readInt();
        this.exchange_gold = in.readInt();
        this.market_price = in.readInt();
        this.catch_order_status = in.readInt();
        this.gold_order_status = in.readInt();
        this.appeal_status = in.readInt();
        this.aid = in.readInt();
        this.crid = in.readInt();
        this.uid = in.readInt();
        this.coid = in.readInt();
        this.doid = in.readInt();
        this.goid = in.readInt();
        this.gold = in.readInt();
        this.exchange_point = in.readInt();
        this.poid = in.readInt();
        this.point = in.readInt();
        this.point_order_status = in.readInt();
        this.point_order_create_time = in.readInt();
        // This is the only string read before the string block; it must stay between
        // point_order_create_time and video_status.
        this.pointway = in.readString();
        this.video_status = in.readInt();
        this.record_create_time = in.readInt();
        this.appeal_create_time = in.readInt();
        this.delivery_time = in.readInt();
        this.delivery_status = in.readInt();
        this.gold_order_create_time = in.readInt();
        this.appeal_update_time = in.readInt();
        this.delivery_order_create_time = in.readInt();
        this.catch_order_create_time = in.readInt();
        // From here on every read is a string, starting with reason and ending with user_name,
        // matching the final writes in writeToParcel.
        this.reason = in.readString();
        this.record_no = in.readString();
        this.cover = in.readString();
        this.type = in.readString();
        // order_no comes sixth among the strings, after type.
        this.order_no = in.readString();
        this.catch_order_no = in.readString();
        this.video_url = in.readString();
        this.name = in.readString();
        this.delivery_order_no = in.readString();
        this.delivery_type = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.payway = in.readString();
        this.user_name = in.readString();
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Returns the raw code; compare it against the values listed on the field, and expect 0 when
     * the initializer's value was kept.
     */
    public int getRecord_status() {
        return record_status;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * Accepts any int; nothing here restricts it to the listed codes.
     */
    public void setRecord_status(int record_status) {
        this.record_status = record_status;
    }

    public int getCost_gold() {
        return cost_gold;
    }

    public void setCost_gold(int cost_gold) {
        this.cost_gold = cost_gold;
    }

    public int getExchange_gold() {
        return exchange_gold;
    }

    public void setExchange_gold(int exchange_gold) {
        this.exchange_gold = exchange_gold;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getCatch_order_status() {
        return catch_order_status;
    }

    public void setCatch_order_status(int catch_order_status) {
        this.catch_order_status = catch_order_status;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getCrid() {
        return crid;
    }

    public void setCrid(int crid) {
        this.crid = crid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDoid() {
        return doid;
    }

    public void setDoid(int doid) {
        this.doid = doid;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    /**
     * Returns a seconds-scale value; multiply by 1000L before passing it to Date or other
     * millisecond APIs.
     */
    public int getRecord_create_time() {
        return record_create_time;
    }

    public void setRecord_create_time(int record_create_time) {
        this.record_create_time = record_create_time;
    }

    public int getAppeal_create_time() {
        return appeal_create_time;
    }

    public void setAppeal_create_time(int appeal_create_time) {
        this.appeal_create_time = appeal_create_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRecord_no() {
        return record_no;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDelivery_order_no() {
        return delivery_order_no;
    }

    public void setDelivery_order_no(String delivery_order_no) {
        this.delivery_order_no = delivery_order_no;
    }

    /**
     * Returns the code as text, or null if null was set or written to the Parcel.
     */
    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public int getCatch_order_create_time() {
        return catch_order_create_time;
    }

    public void setCatch_order_create_time(int catch_order_create_time) {
        this.catch_order_create_time = catch_order_create_time;
    }

    /**
     * Returns the stored int flag as is; no conversion to boolean happens.
     */
    public int getAppealed() {
        return appealed;
    }

    public void setAppealed(int appealed) {
        this.appealed = appealed;
    }

    public int getGold_order_status() {
        return gold_order_status;
    }

    public void setGold_order_status(int gold_order_status) {
        this.gold_order_status = gold_order_status;
    }

    public int getGoid() {
        return goid;
    }

    public void setGoid(int goid) {
        this.goid = goid;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold_order_create_time() {
        return gold_order_create_time;
    }

    public void setGold_order_create_time(int gold_order_create_time) {
        this.gold_order_create_time = gold_order_create_time;
    }

    public int getAppeal_update_time() {
        return appeal_update_time;
    }

    public void setAppeal_update_time(int appeal_update_time) {
        this.appeal_update_time = appeal_update_time;
    }

    public String getCatch_order_no() {
        return catch_order_no;
    }

    public void setCatch_order_no(String catch_order_no) {
        this.catch_order_no = catch_order_no;
    }

    public int getDelivery_order_create_time() {
        return delivery_order_create_time;
    }

    public void setDelivery_order_create_time(int delivery_order_create_time) {
        this.delivery_order_create_time = delivery_order_create_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    /**
     * No range check happens here or in setSource, so any int passes through.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPoint_order_status() {
        return point_order_status;
    }

    public void setPoint_order_status(int point_order_status) {
        this.point_order_status = point_order_status;
    }

    public int getPoint_order_create_time() {
        return point_order_create_time;
    }

    public void setPoint_order_create_time(int point_order_create_time) {
        this.point_order_create_time = point_order_create_time;
    }

    public String getPointway() {
        return pointway;
    }

    public void setPointway(String pointway) {
        this.pointway = pointway;
    }

    public int getExchange_point() {
        return exchange_point;
    }

    public void setExchange_point(int exchange_point) {
        this.exchange_point = exchange_point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.record_status);
        dest.writeInt(this.cost_gold);
        dest.writeInt(this.source);
        dest.writeInt(this.appealed);
        dest.writeInt(this.exchange_gold);
        dest.writeInt(this.market_price);
        dest.writeInt(this.catch_order_status);
        dest.writeInt(this.gold_order_status);
        dest.writeInt(this.appeal_status);
        dest.writeInt(this.aid);
        dest.writeInt(this.crid);
        dest.writeInt(this.uid);
        dest.writeInt(this.coid);
        dest.writeInt(this.doid);
        dest.writeInt(this.goid);
        dest.writeInt(this.gold);
        dest.writeInt(this.exchange_point);
        dest.writeInt(this.poid);
        dest.writeInt(this.point);
        dest.writeInt(this.point_order_status);
        dest.writeInt(this.point_order_create_time);
        dest.writeString(this.pointway);
        dest.writeInt(this.video_status);
        dest.writeInt(this.record_create_time);
        dest.writeInt(this.appeal_create_time);
        dest.writeInt(this.delivery_time);
        dest.writeInt(this.delivery_status);
        dest.writeInt(this.gold_order_create_time);
        dest.writeInt(this.appeal_update_time);
        dest.writeInt(this.delivery_order_create_time);
        dest.writeInt(this.catch_order_create_time);
        // Start of the string block; null strings still round-trip because Parcel marks null
        // separately from text.
        dest.writeString(this.reason);
        dest.writeString(this.record_no);
        dest.writeString(this.cover);
        dest.writeString(this.type);
        dest.writeString(this.order_no);
        dest.writeString(this.catch_order_no);
        dest.writeString(this.video_url);
        dest.writeString(this.name);
        dest.writeString(this.delivery_order_no);
        dest.writeString(this.delivery_type);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.payway);
        dest.writeString(this.user_name);
    }
}
