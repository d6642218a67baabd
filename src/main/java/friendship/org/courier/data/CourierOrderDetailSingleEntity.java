/*
 * Carries one courier order's details as a mutable bean whose getters and setters only read and
 * assign fields, with no checks and no derived values. It implements Android's Parcelable so a
 * whole order can be passed between components, for example inside an Intent extra or a Bundle.
 * writeToParcel flattens every field in a fixed sequence, the protected Parcel constructor reads
 * them back in that same sequence, and CREATOR is the hook the framework uses to reach that
 * constructor. Nothing links related fields, so code that changes status or payType must also set
 * statusName or payTypeName itself.
 */
package friendship.org.courier.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new instance has every String null and every int 0 until setters or the Parcel constructor
 * fill it. A 0 cannot be told apart from a real value: getId() returns 0 both for an order whose
 * id was never set and for one whose id really is 0.
 */
public class CourierOrderDetailSingleEntity implements Parcelable {

    /**
     * Both subsidy amounts, this one and courierSubsidiesMoney, are Strings, while money and
     * factMoney are ints. Any arithmetic or comparison across them needs parsing first, and a null
     * or non-numeric string makes Integer.parseInt throw.
     */
    private String senderUserSubsidiesMoney;
    private String note;
    private String distance;
    private String coverImg;
    private String pingyin;
    private int cityId;
    private int numberId;
    private String courierName;
    private String expressNumber;
    private String areaName;
    private int id;
    private String expressPreference;
    private int orderPayStatus;
    private String courierSubsidiesMoney;
    /**
     * An int here but a String in CourierOrderHallListDBEntity, so copying between the two classes
     * needs an explicit conversion such as String.valueOf or Integer.parseInt.
     */
    private int saveTime;
    /**
     * lat, latLng and lng are three independent strings; no setter updates latLng when lat or lng
     * changes, so the three can disagree.
     */
    private String lat;
    private String latLng;
    private String lng;
    private int star;
    private int senderUserId;
    private String acceptTime;
    private String appleToken;
    private int provinceId;
    //配送名称
    private String expressCompanyName;
    private String lastPushTime;
    private int areaId;
    //支付总金额
    private int money;
    private int defaultpay;
    //收货人手机号
    private String phone;
    //收货人地址
    private String detailed;
    private String createTime;
    /**
     * Held apart from money; no code here derives one amount from the other or checks that they
     * agree.
     */
    private int factMoney;
    //收货人姓名
    private String name;
    //快递员手机号
    private String courierPhone;
    private int courierId;
    private String reminderTime;
    private int expressCompanyId;
    /**
     * status and statusName, like payType and payTypeName, are set independently. setStatus does
     * not touch statusName, so a code and its display name agree only if whoever fills the object
     * supplies both.
     */
    private int status;
    private int payType;//支付方式
    private String statusName;
    private String payTypeName;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setNumberId(int numberId) {
        this.numberId = numberId;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExpressPreference(String expressPreference) {
        this.expressPreference = expressPreference;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public void setCourierSubsidiesMoney(String courierSubsidiesMoney) {
        this.courierSubsidiesMoney = courierSubsidiesMoney;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSenderUserId(int senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAppleToken(String appleToken) {
        this.appleToken = appleToken;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setDefaultpay(int defaultpay) {
        this.defaultpay = defaultpay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFactMoney(int factMoney) {
        this.factMoney = factMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSenderUserSubsidiesMoney() {
        return senderUserSubsidiesMoney;
    }

    public String getNote() {
        return note;
    }

    public String getDistance() {
        return distance;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPingyin() {
        return pingyin;
    }

    public int getCityId() {
        return cityId;
    }

    public int getNumberId() {
        return numberId;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getId() {
        return id;
    }

    public String getExpressPreference() {
        return expressPreference;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public String getCourierSubsidiesMoney() {
        return courierSubsidiesMoney;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public String getLat() {
        return lat;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getLng() {
        return lng;
    }

    public int getStar() {
        return star;
    }

    public int getSenderUserId() {
        return senderUserId;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAppleToken() {
        return appleToken;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public String getLastPushTime() {
        return lastPushTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getMoney() {
        return money;
    }

    public int getDefaultpay() {
        return defaultpay;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFactMoney() {
        return factMoney;
    }

    public String getName() {
        return name;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public int getCourierId() {
        return courierId;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns 0 because no field is a file descriptor; every value written is an int or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 41 values: 16 ints and 25 strings. The order matches the Parcel constructor one for
     * one. If a field is added, removed or moved in only one of the two methods, every later read
     * is shifted onto the wrong value, and a String/int mismatch garbles the rest of the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset String
        // fields come back as null after the round trip.
        dest.writeString(this.senderUserSubsidiesMoney);
        dest.writeString(this.note);
        dest.writeString(this.distance);
        dest.writeString(this.coverImg);
        dest.writeString(this.pingyin);
        // writeInt has no null form; each int arrives as its current value, 0 if it was never set.
        dest.writeInt(this.cityId);
        dest.writeInt(this.numberId);
        dest.writeString(this.courierName);
        dest.writeString(this.expressNumber);
        dest.writeString(this.areaName);
        dest.writeInt(this.id);
        dest.writeString(this.expressPreference);
        dest.writeInt(this.orderPayStatus);
        dest.writeString(this.courierSubsidiesMoney);
        dest.writeInt(this.saveTime);
        dest.writeString(this.lat);
        dest.writeString(this.latLng);
        dest.writeString(this.lng);
        dest.writeInt(this.star);
        dest.writeInt(this.senderUserId);
        dest.writeString(this.acceptTime);
        dest.writeString(this.appleToken);
        dest.writeInt(this.provinceId);
        dest.writeString(this.expressCompanyName);
        dest.writeString(this.lastPushTime);
        dest.writeInt(this.areaId);
        dest.writeInt(this.money);
        dest.writeInt(this.defaultpay);
        dest.writeString(this.phone);
        dest.writeString(this.detailed);
        dest.writeString(this.createTime);
        dest.writeInt(this.factMoney);
        dest.writeString(this.name);
        dest.writeString(this.courierPhone);
        dest.writeInt(this.courierId);
        dest.writeString(this.reminderTime);
        dest.writeInt(this.expressCompanyId);
        dest.writeInt(this.status);
        // payType is written as an int between status and statusName, so the reader must take one
        // int at this position and then two Strings.
        dest.writeInt(this.payType);
        dest.writeString(this.statusName);
        dest.writeString(this.payTypeName);
    }

    /**
     * Used by code that builds an order through setters. Unparceling goes through the protected
     * Parcel constructor instead, so CREATOR does not depend on this constructor.
     */
    public CourierOrderDetailSingleEntity() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, starting with
     * senderUserSubsidiesMoney and ending with payTypeName. Keep both lists in step when changing
     * fields.
     */
    protected CourierOrderDetailSingleEntity(Parcel in) {
        this.senderUserSubsidiesMoney = in.readString();
        this.note = in.readString();
        this.distance = in.readString();
        this.coverImg = in.readString();
        this.pingyin = in.readString();
        this.cityId = in.readInt();
        this.numberId = in.readInt();
        this.courierName = in.readString();
        this.expressNumber = in.readString();
        this.areaName = in.readString();
        this.id = in.readInt();
        this.expressPreference = in.readString();
        this.orderPayStatus = in.readInt();
        this.courierSubsidiesMoney = in.readString();
        this.saveTime = in.readInt();
        this.lat = in.readString();
        this.latLng = in.readString();
        this.lng = in.readString();
        this.star = in.readInt();
        this.senderUserId = in.readInt();
        this.acceptTime = in.readString();
        this.appleToken = in.readString();
        this.provinceId = in.readInt();
        this.expressCompanyName = in.readString();
        this.lastPushTime = in.readString();
        this.areaId = in.readInt();
        this.money = in.readInt();
        this.defaultpay = in.readInt();
        this.phone = in.readString();
        this.detailed = in.readString();
        this.createTime = in.readString();
        this.factMoney = in.readInt();
        this.name = in.readString();
        this.courierPhone = in.readString();
        this.courierId = in.readInt();
        this.reminderTime = in.readString();
        this.expressCompanyId = in.readInt();
        this.status = in.readInt();
        // payType, statusName and payTypeName are the last three reads. A new field is simplest to
        // add after them, as the last write here and as the last read in writeToParcel.
        this.payType = in.readInt();
        this.statusName = in.readString();
        this.payTypeName = in.readString();
    }

    /**
     * The framework finds this object by the exact name CREATOR when it unparcels, for example
     * through Intent.getParcelableExtra. It must stay public, static and final under that name, or
     * reading an order back from a Parcel fails.
     */
    public static final Parcelable.Creator<CourierOrderDetailSingleEntity> CREATOR = new Parcelable.Creator<CourierOrderDetailSingleEntity>() {
        @Override
        public CourierOrderDetailSingleEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the 41 values that
            // writeToParcel produced for one order.
            return new CourierOrderDetailSingleEntity(source);
        }

        @Override
        public CourierOrderDetailSingleEntity[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills the
            // slots when it unparcels an array of orders.
            return new CourierOrderDetailSingleEntity[size];
        }
    };
}
