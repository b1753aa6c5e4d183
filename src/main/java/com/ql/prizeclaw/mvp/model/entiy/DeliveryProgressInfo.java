/*
 * Holds the order and delivery details of one item. These are the ids poid and coid, the order
 * number, product name and cover, several status and type codes, card number and password,
 * delivery company and tracking number, receiver data and two timestamps. It is a plain holder
 * with getters and setters only. It does no parsing, checking or conversion, so every field stays
 * 0 or null until it is set.
 */
package com.ql.prizeclaw.mvp.model.entiy;

/**
 * Order / delivery state of a pack item (pack/info, pack/dolls/info): product, receiver,
 * delivery company and number, and card number/password for virtual products.
 */
public class DeliveryProgressInfo {
    private int poid;
    private int coid;
    private String order_no;
    private String name;
    private String cover;
    /**
     * status and catch_order_status are separate codes; this class does not link them, so callers
     * read each on its own.
     */
    private int status;
    private int catch_order_status;
    /**
     * product_type and virtual_type are bare ints that this class gives no meaning of its own.
     */
    private int product_type;
    private int virtual_type;
    /**
     * number and password hold card data for virtual products as plain strings, and getPassword
     * returns the value as stored.
     */
    private String number;
    private String password;
    /**
     * delivery_type is a string, unlike the int type codes above.
     */
    private String delivery_type;
    private String delivery_order_no;
    private String nickname;
    /**
     * user_name is the receiver's name, kept apart from the account nickname.
     */
    private String user_name;
    private String phone;
    private String address;
    private String detail_address;
    /**
     * create_time and record_create_time are longs, and this class does not fix their unit.
     */
    private long create_time;
    private long record_create_time;

    public int getPoid() {
        return poid;
    }

    public void setPoid(int poid) {
        this.poid = poid;
    }

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCatch_order_status() {
        return catch_order_status;
    }

    public void setCatch_order_status(int catch_order_status) {
        this.catch_order_status = catch_order_status;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getVirtual_type() {
        return virtual_type;
    }

    public void setVirtual_type(int virtual_type) {
        this.virtual_type = virtual_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_order_no() {
        return delivery_order_no;
    }

    public void setDelivery_order_no(String delivery_order_no) {
        this.delivery_order_no = delivery_order_no;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getRecord_create_time() {
        return record_create_time;
    }

    public void setRecord_create_time(long record_create_time) {
        this.record_create_time = record_create_time;
    }
}
