/*
 * Holds one order's data in the same shape as the detail entity, but without note, coverImg,
 * numberId and orderCount. Each field has a plain getter and setter, and the class is Parcelable.
 * writeToParcel and the protected Parcel constructor walk the 36 fields in one shared order, and
 * CREATOR lets the framework invoke that constructor. Because the field set and sequence differ
 * from the detail entity's, a parcel written by one class cannot be read by the other.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain mutable holder. A new instance has every int at 0 and every String at null until its
 * setters are called.
 */
public class OrderInfoListEntity implements Parcelable {

    /**
     * As in the detail entity, the subsidy amounts, distance and coordinates are Strings while
     * money and factMoney are ints, and no conversion happens in this class.
     */
    private String senderUserSubsidiesMoney;
    private String distance;
    private String pingyin;
    private int cityId;
    private String courierName;
    private String expressNumber;
    private String areaName;
    private int id;
    private String expressPreference;
    private int orderPayStatus;
    private String courierSubsidiesMoney;
    private int saveTime;
    private String lat;
    private String latLng;
    /**
     * lng, lat and latLng are set independently, so keeping them consistent is up to the caller.
     */
    private String lng;
    private int star;
    private int senderUserId;
    private String acceptTime;
    private String appleToken;
    private int provinceId;
    private String expressCompanyName;
    private String lastPushTime;
    private int areaId;
    private int money;
    private int defaultpay;
    private String phone;
    private String detailed;
    private String createTime;
    private int factMoney;
    private String name;
    private String courierPhone;
    private int courierId;
    private String reminderTime;
    private int expressCompanyId;
    private int status;
    /**
     * statusName is declared last, but in the parcel it sits between reminderTime and
     * expressCompanyId.
     */
    private String statusName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Setters assign directly without checks. Null strings are accepted and round-trip through the
     * parcel as null.
     */
    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public String getDistance() {
        return distance;
    }

    public String getPingyin() {
        return pingyin;
    }

    public int getCityId() {
        return cityId;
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
     * Android requires this public static final CREATOR field, which the framework uses to rebuild
     * instances and to allocate typed arrays.
     */
    public static final Creator<OrderInfoListEntity> CREATOR = new Creator<OrderInfoListEntity>() {
        @Override
        public OrderInfoListEntity createFromParcel(Parcel source) {
            return new OrderInfoListEntity(source);
        }

        @Override
        public OrderInfoListEntity[] newArray(int size) {
            // The returned array holds only nulls; the framework fills each slot.
            return new OrderInfoListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes 36 values in a fixed order and ignores flags. The constructor must read them in the
     * same sequence, because the parcel keeps no names and any drift misassigns every field that
     * follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderUserSubsidiesMoney);
        dest.writeString(this.distance);
        dest.writeString(this.pingyin);
        // The stream mixes ints and strings. For example, if the cityId write were moved before
        // pingyin, the reader would decode an int where a string was written, shifting all later
        // fields.
        dest.writeInt(this.cityId);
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
        // statusName is written here rather than at its declaration position, and the constructor
        // reads it at this same point.
        dest.writeString(this.statusName);
        dest.writeInt(this.expressCompanyId);
        dest.writeInt(this.status);
    }

    /**
     * Allows creation of an empty instance that is then filled through the setters.
     */
    public OrderInfoListEntity() {
    }

    /**
     * Only CREATOR calls this constructor here. It reads the 36 values in exactly the order
     * writeToParcel emits them, and it is protected so that subclasses can chain to it.
     */
    protected OrderInfoListEntity(Parcel in) {
        this.senderUserSubsidiesMoney = in.readString();
        this.distance = in.readString();
        this.pingyin = in.readString();
        this.cityId = in.readInt();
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
        // Mirrors the statusName write that comes right after reminderTime.
        this.statusName = in.readString();
        this.expressCompanyId = in.readInt();
        // status is last on both sides, so a new field should be appended after it in
        // writeToParcel and in this constructor together.
        this.status = in.readInt();
    }
}
