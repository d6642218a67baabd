/*
 * Holds one express order record: sender and courier details, company, address, coordinates,
 * several money amounts, status codes and timestamps kept as text. It implements Parcelable so
 * Android can pass it between components inside a Parcel. The getters and setters store and return
 * values as given, with no validation or conversion. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Those two sequences must stay aligned, and changing either one alone corrupts every field after
 * the change.
 */
package friendship.org.courier.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CourierOderListEntity implements Parcelable {

    /**
     * Some amounts are Strings while money and factMoney are ints. The class never converts
     * between them, so each keeps the form its setter received.
     */
    private String senderUserSubsidiesMoney;
    private String coverImg;
    /**
     * Distance is stored as given. Nothing here computes it from lat and lng.
     */
    private String distance;
    private String pingyin;
    private String expressOrder;
    private int    cityId;
    private String courierName;
    private String expressNumber;
    private String areaName;
    private String senderUser;
    private String expressPreference;
    private int    id;
    private String courierSubsidiesMoney;
    /**
     * A numeric code whose values are not defined in this class. After the no-argument constructor
     * it reads 0, which cannot be told apart from an explicit 0.
     */
    private int    orderPayStatus;
    private String saveTime;
    private String lat;
    /**
     * Kept apart from lat and lng, and never derived from them. Setting lat and lng leaves latLng
     * unchanged, and the reverse holds too.
     */
    private String latLng;
    private String lng;
    private int    star;
    private int    senderUserId;
    /**
     * Timestamps here are plain Strings, so this class does not parse, compare or order them.
     */
    private String acceptTime;
    private String appleToken;
    private int    provinceId;
    private String expressCompanyName;
    private String lastPushTime;
    private int    areaId;
    /**
     * An int flag or code with no meaning defined here. Like the other ints, it defaults to 0 and
     * is copied through the Parcel as is.
     */
    private int    defaultpay;
    private int    money;
    private String courier;
    private String createTime;
    private String detailed;
    private String phone;
    private int    factMoney;
    private String name;
    private String courierPhone;
    private int    courierId;
    private String reminderTime;
    /**
     * Declared after reminderTime, and the write and read sequences keep it in that same slot,
     * between reminderTime and expressCompanyId.
     */
    private String note;
    private int    expressCompanyId;
    private int    status;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setExpressOrder(String expressOrder) {
        this.expressOrder = expressOrder;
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

    public void setSenderUser(String senderUser) {
        this.senderUser = senderUser;
    }

    public void setExpressPreference(String expressPreference) {
        this.expressPreference = expressPreference;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCourierSubsidiesMoney(String courierSubsidiesMoney) {
        this.courierSubsidiesMoney = courierSubsidiesMoney;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public void setSaveTime(String saveTime) {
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

    public void setDefaultpay(int defaultpay) {
        this.defaultpay = defaultpay;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCoverImg() {
        return coverImg;
    }

    public String getDistance() {
        return distance;
    }

    public String getPingyin() {
        return pingyin;
    }

    public String getExpressOrder() {
        return expressOrder;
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

    public String getSenderUser() {
        return senderUser;
    }

    public String getExpressPreference() {
        return expressPreference;
    }

    public int getId() {
        return id;
    }

    public String getCourierSubsidiesMoney() {
        return courierSubsidiesMoney;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public String getSaveTime() {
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

    public int getDefaultpay() {
        return defaultpay;
    }

    public int getMoney() {
        return money;
    }

    public String getCourier() {
        return courier;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getPhone() {
        return phone;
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
     * Leaves every String field null and every int field 0 until setters run. Parcelling still
     * works in that state because writeString records null and readString returns null.
     */
    public CourierOderListEntity() {
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 40 fields in declaration order, ints with writeInt and Strings with writeString,
     * and ignores flags. The Parcel stores no field names, so the reader identifies each value
     * only by its position. Inserting, removing or reordering a write here without the same change
     * in the constructor shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderUserSubsidiesMoney);
        dest.writeString(this.coverImg);
        dest.writeString(this.distance);
        dest.writeString(this.pingyin);
        dest.writeString(this.expressOrder);
        dest.writeInt(this.cityId);
        dest.writeString(this.courierName);
        dest.writeString(this.expressNumber);
        dest.writeString(this.areaName);
        dest.writeString(this.senderUser);
        dest.writeString(this.expressPreference);
        dest.writeInt(this.id);
        dest.writeString(this.courierSubsidiesMoney);
        dest.writeInt(this.orderPayStatus);
        dest.writeString(this.saveTime);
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
        dest.writeInt(this.defaultpay);
        dest.writeInt(this.money);
        dest.writeString(this.courier);
        dest.writeString(this.createTime);
        dest.writeString(this.detailed);
        dest.writeString(this.phone);
        // factMoney goes out as an int, right between the String phone and the String name. The
        // constructor must read an int at this same point.
        dest.writeInt(this.factMoney);
        dest.writeString(this.name);
        dest.writeString(this.courierPhone);
        dest.writeInt(this.courierId);
        dest.writeString(this.reminderTime);
        // note is written late, after reminderTime, rather than first where its accessors sit. The
        // constructor reads it at this same position.
        dest.writeString(this.note);
        dest.writeInt(this.expressCompanyId);
        dest.writeInt(this.status);
    }

    /**
     * Reads the 40 values in exactly the order writeToParcel wrote them. For example, the Parcel
     * begins with five Strings and then cityId as an int. If one of those String reads were
     * dropped, readInt would take part of a string's encoding as cityId, and every following field
     * would be read from the wrong place.
     */
    protected CourierOderListEntity(Parcel in) {
        this.senderUserSubsidiesMoney = in.readString();
        this.coverImg = in.readString();
        this.distance = in.readString();
        this.pingyin = in.readString();
        this.expressOrder = in.readString();
        this.cityId = in.readInt();
        this.courierName = in.readString();
        this.expressNumber = in.readString();
        this.areaName = in.readString();
        this.senderUser = in.readString();
        this.expressPreference = in.readString();
        this.id = in.readInt();
        this.courierSubsidiesMoney = in.readString();
        this.orderPayStatus = in.readInt();
        this.saveTime = in.readString();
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
        this.defaultpay = in.readInt();
        this.money = in.readInt();
        this.courier = in.readString();
        this.createTime = in.readString();
        this.detailed = in.readString();
        this.phone = in.readString();
        this.factMoney = in.readInt();
        this.name = in.readString();
        this.courierPhone = in.readString();
        this.courierId = in.readInt();
        this.reminderTime = in.readString();
        this.note = in.readString();
        this.expressCompanyId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild the object. createFromParcel
     * passes the Parcel to the protected constructor. newArray returns an array of the requested
     * size with all slots null, to be filled by the caller.
     */
    public static final Creator<CourierOderListEntity> CREATOR = new Creator<CourierOderListEntity>
            () {
        @Override
        public CourierOderListEntity createFromParcel(Parcel source) {
            return new CourierOderListEntity(source);
        }

        @Override
        public CourierOderListEntity[] newArray(int size) {
            return new CourierOderListEntity[size];
        }
    };
}
