/*
 * Holds one order-hall list entry, both as a row in a local SQLite table through xUtils DbUtils
 * annotations and as a Parcelable that can be passed between Android components. @Table names the
 * table, and each @Column maps a field to a column of the same name; id is the only field without
 * @Column. writeToParcel and the Parcel constructor move all 34 fields in one shared sequence, and
 * CREATOR rebuilds an instance from that sequence. Accessors only read and assign.
 */
package friendship.org.courier.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * DbUtils queries address the table by this name, so changing it points the class at a different
 * table from the one where rows were already saved.
 */
@Table(name = "CourierOrderHallListDBEntity")
public class CourierOrderHallListDBEntity implements Parcelable{


    /**
     * The column strings define the table schema, not the Java field names. A field can be renamed
     * safely while its string stays the same, but changing a string maps the field to a column
     * that existing rows do not use.
     */
    @Column(column = "cityId")
    private int cityId;
    @Column(column = "senderUserSubsidiesMoney")
    private String senderUserSubsidiesMoney;
    @Column(column = "pingyin")
    private String pingyin;
    @Column(column = "courierName")
    private String courierName;
    @Column(column = "expressNumber")
    private String expressNumber;
    @Column(column = "areaName")
    private String areaName;
    /**
     * id is still parcelled, as the first value written and the first value read.
     */
    private int id;
    @Column(column = "expressPreference")
    private String expressPreference;
    @Column(column = "courierSubsidiesMoney")
    private String courierSubsidiesMoney;
    @Column(column = "orderPayStatus")
    private int orderPayStatus;
    @Column(column = "lat")
    private String lat;
    @Column(column = "latLng")
    private String latLng;
    @Column(column = "lng")
    private String lng;
    @Column(column = "star")
    private int star;
    @Column(column = "senderUserId")
    private int senderUserId;
    @Column(column = "acceptTime")
    private String acceptTime;
    @Column(column = "appleToken")
    private String appleToken;
    @Column(column = "provinceId")
    private int provinceId;
    @Column(column = "expressCompanyName")
    private String expressCompanyName;
    @Column(column = "lastPushTime")
    private String lastPushTime;
    @Column(column = "areaId")
    private int areaId;
    @Column(column = "defaultpay")
    private int defaultpay;
    @Column(column = "money")
    private int money;
    @Column(column = "createTime")
    private String createTime;

    @Column(column = "phone")
    private String phone;
    @Column(column = "detailed")
    private String detailed;
    @Column(column = "factMoney")
    private int factMoney;
    @Column(column = "name")
    private String name;
    @Column(column = "courierPhone")
    private String courierPhone;
    @Column(column = "courierId")
    private int courierId;
    @Column(column = "reminderTime")
    private String reminderTime;
    @Column(column = "expressCompanyId")
    private int expressCompanyId;
    @Column(column = "status")
    private int status;

    /**
     * A String here but an int in the detail entity. It is stored and parcelled as text, so any
     * numeric use needs parsing.
     */
    @Column(column = "saveTime")
    private String saveTime;

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSenderUserSubsidiesMoney() {
        return senderUserSubsidiesMoney;
    }

    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpressPreference() {
        return expressPreference;
    }

    public void setExpressPreference(String expressPreference) {
        this.expressPreference = expressPreference;
    }

    public String getCourierSubsidiesMoney() {
        return courierSubsidiesMoney;
    }

    public void setCourierSubsidiesMoney(String courierSubsidiesMoney) {
        this.courierSubsidiesMoney = courierSubsidiesMoney;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(int senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAppleToken() {
        return appleToken;
    }

    public void setAppleToken(String appleToken) {
        this.appleToken = appleToken;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getLastPushTime() {
        return lastPushTime;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getDefaultpay() {
        return defaultpay;
    }

    public void setDefaultpay(int defaultpay) {
        this.defaultpay = defaultpay;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public int getFactMoney() {
        return factMoney;
    }

    public void setFactMoney(int factMoney) {
        this.factMoney = factMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because the Parcel carries only ints and Strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 34 values, 13 ints and 21 Strings, with id and cityId first and saveTime last. The
     * sequence differs from both the field declarations and the layout of
     * CourierOrderDetailSingleEntity, so one class cannot read a Parcel written by the other. The
     * Parcel constructor must read the same sequence; any mismatch shifts every later field onto
     * the wrong value. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is independent of the @Column mapping. Reordering these lines changes
        // nothing in the database, but the same reordering must be made in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.cityId);
        dest.writeString(this.senderUserSubsidiesMoney);
        dest.writeString(this.pingyin);
        dest.writeString(this.courierName);
        dest.writeString(this.expressNumber);
        dest.writeString(this.areaName);
        dest.writeString(this.expressPreference);
        dest.writeString(this.courierSubsidiesMoney);
        dest.writeInt(this.orderPayStatus);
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
        // areaId, defaultpay and money are three ints in a row. If two of them are swapped in only
        // one method, nothing fails at runtime: the values simply land in the wrong fields, e.g.
        // money reads what was defaultpay.
        dest.writeInt(this.areaId);
        dest.writeInt(this.defaultpay);
        dest.writeInt(this.money);
        dest.writeString(this.createTime);
        dest.writeString(this.phone);
        dest.writeString(this.detailed);
        dest.writeInt(this.factMoney);
        dest.writeString(this.name);
        dest.writeString(this.courierPhone);
        dest.writeInt(this.courierId);
        dest.writeString(this.reminderTime);
        dest.writeInt(this.expressCompanyId);
        dest.writeInt(this.status);
        // saveTime is written with writeString, so a null saveTime is restored as null rather than
        // raising an error.
        dest.writeString(this.saveTime);
    }

    /**
     * Leaves every String null and every int 0 until the fields are set; unparceling does not use
     * this constructor.
     */
    public CourierOrderHallListDBEntity() {
    }

    /**
     * Reads values back in the order writeToParcel wrote them, from id and cityId through
     * saveTime. Each readInt or readString must match the type written at the same position;
     * reading a String where an int was written misaligns everything after it.
     */
    protected CourierOrderHallListDBEntity(Parcel in) {
        this.id = in.readInt();
        this.cityId = in.readInt();
        this.senderUserSubsidiesMoney = in.readString();
        this.pingyin = in.readString();
        this.courierName = in.readString();
        this.expressNumber = in.readString();
        this.areaName = in.readString();
        this.expressPreference = in.readString();
        this.courierSubsidiesMoney = in.readString();
        this.orderPayStatus = in.readInt();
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
        this.createTime = in.readString();
        this.phone = in.readString();
        this.detailed = in.readString();
        this.factMoney = in.readInt();
        this.name = in.readString();
        this.courierPhone = in.readString();
        this.courierId = in.readInt();
        this.reminderTime = in.readString();
        this.expressCompanyId = in.readInt();
        this.status = in.readInt();
        // saveTime is the final value. A field appended to the Parcel goes after it, both here and
        // in writeToParcel.
        this.saveTime = in.readString();
    }

    /**
     * The framework finds this object by the name CREATOR when it unparcels an entry, so it has to
     * stay public, static and final under that name.
     */
    public static final Creator<CourierOrderHallListDBEntity> CREATOR = new Creator<CourierOrderHallListDBEntity>() {
        @Override
        public CourierOrderHallListDBEntity createFromParcel(Parcel source) {
            // Hands the whole Parcel to the protected constructor, which consumes the 34 values of
            // one entry and leaves the read position after them.
            return new CourierOrderHallListDBEntity(source);
        }

        @Override
        public CourierOrderHallListDBEntity[] newArray(int size) {
            // Returns an array of the given length with every slot null; the framework fills the
            // slots when it unparcels an array of entries.
            return new CourierOrderHallListDBEntity[size];
        }
    };
}
