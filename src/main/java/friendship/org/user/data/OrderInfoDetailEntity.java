/*
 * Holds the full record of one order as plain mutable fields with a getter and setter for each,
 * and lets Android pass it between components through a Parcel. writeToParcel flattens the fields
 * one by one, and the protected Parcel constructor reads them back in exactly the same sequence.
 * CREATOR is the hook the framework calls to run that constructor. The parcel carries no field
 * names or tags, so matching the two sequences is the only thing that ties each value to its
 * field. The public no-argument constructor leaves every int at 0 and every String at null until
 * setters fill them in.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoDetailEntity implements Parcelable {
    /**
     * The types are mixed: the two subsidy amounts, distance, lat and lng are kept as String,
     * while money and factMoney are int. Callers must parse or format these values themselves,
     * because this class does no conversion or arithmetic.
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
    private int saveTime;
    private String lat;
    /**
     * latLng is stored apart from lat and lng, and nothing here derives one from the others, so
     * setting lat or lng leaves latLng unchanged.
     */
    private String latLng;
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
    /**
     * status and statusName are independent fields, so changing the numeric status does not update
     * the text, and the reverse is also true.
     */
    private int status;
    private String statusName;
    /**
     * orderCount is declared last but is parceled right after reminderTime, so its position in the
     * stream does not follow the declaration order.
     */
    private String orderCount;

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Setters store the value exactly as given, with no validation. A null String is accepted, and
     * because Parcel.writeString and readString support null, it survives a parcel round trip as
     * null.
     */
    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getExpressNumber() {
        return expressNumber;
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
     * Android requires every Parcelable to have a public static final field named CREATOR. The
     * framework calls createFromParcel to rebuild an instance and calls newArray when it needs a
     * typed array of this class.
     */
    public static final Creator<OrderInfoDetailEntity> CREATOR = new Creator<OrderInfoDetailEntity>() {
        @Override
        public OrderInfoDetailEntity createFromParcel(Parcel source) {
            return new OrderInfoDetailEntity(source);
        }

        @Override
        public OrderInfoDetailEntity[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the caller fills
            // the slots.
            return new OrderInfoDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors or other
        // special objects.
        return 0;
    }

    /**
     * Writes all 40 fields, 23 of them as strings and 17 as ints, and ignores flags. The order
     * must stay identical to the reads in the Parcel constructor, because the parcel stores only
     * raw values in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderUserSubsidiesMoney);
        dest.writeString(this.note);
        dest.writeString(this.distance);
        dest.writeString(this.coverImg);
        dest.writeString(this.pingyin);
        // Strings and ints are interleaved. For example, if the cityId write were moved ahead of
        // pingyin, the reader would take an int where a string was written, and every later field
        // would be misaligned.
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
        // orderCount and statusName are written here, between reminderTime and expressCompanyId.
        // The constructor reads them at the same point, so moving either write means moving its
        // read as well.
        dest.writeString(this.orderCount);
        dest.writeString(this.statusName);
        dest.writeInt(this.expressCompanyId);
        dest.writeInt(this.status);
    }

    /**
     * Lets code, or a library that builds the object by reflection, create an empty instance and
     * populate it through the setters.
     */
    public OrderInfoDetailEntity() {
    }

    /**
     * Only CREATOR calls this constructor here. It consumes the parcel in the same 40-step order
     * that writeToParcel produced, and it is protected so that a subclass can chain to it.
     */
    protected OrderInfoDetailEntity(Parcel in) {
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
        // These two reads mirror the writes placed directly after reminderTime in writeToParcel,
        // not the order in which the fields are declared.
        this.orderCount = in.readString();
        this.statusName = in.readString();
        this.expressCompanyId = in.readInt();
        // status is the last value on both sides, so a new field is safest appended after it in
        // both methods at once.
        this.status = in.readInt();
    }
}
