/*
 * Holds a courier's account record (identity, region ids, coordinates, express company, balance,
 * status and session strings) and lets Android carry it between components inside a Parcel.
 * Callers fill it through the no-argument constructor and the setters, then read it back through
 * the getters. None of these accessors check, convert or copy values. writeToParcel flattens the
 * fields into a Parcel in one fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The write and read sequences are the one place where field
 * order matters, so they must always change together.
 */
package friendship.org.courier.data;

import android.os.Parcel;
import android.os.Parcelable;

public class  CourierLogingResultEntity implements Parcelable {

    private String   coverImg;
    private int      introducer;
    private String   strImg;
    private int      cityId;
    private String   delevopTag;
    private String   password;
    private String   creatTime;
    private String   courierStar;
    private String   areaName;
    private String   identityNumber;
    private int      id;
    /**
     * Latitude and longitude are kept as text and are never parsed here, so a malformed value
     * passes through the setters and parcelling unchanged.
     */
    private String   lat;
    private String   loginTag;
    private String   lng;
    private String   appleToken;
    private int      provinceId;
    private String   expressCompanyName;
    private String   token;
    private int      areaId;
    /**
     * Stored as an int, so this class carries no fractional part for the amount.
     */
    private int      money;
    private String   phone;
    private String   detailed;
    private String   name;
    private int      expressCompanyId;
    private String   username;
    /**
     * An int code with no meaning defined in this class. The 0 left by the no-argument constructor
     * looks the same as a status explicitly set to 0.
     */
    private int      status;
    private String   statusDes;
    private String   unionPay;
    private String   courierMoneyHistory;

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public String getUnionPay() {
        return unionPay;
    }

    public void setUnionPay(String unionPay) {
        this.unionPay = unionPay;
    }

    public String getCourierMoneyHistory() {
        return courierMoneyHistory;
    }

    public void setCourierMoneyHistory(String courierMoneyHistory) {
        this.courierMoneyHistory = courierMoneyHistory;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setIntroducer(int introducer) {
        this.introducer = introducer;
    }

    public void setStrImg(String strImg) {
        this.strImg = strImg;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDelevopTag(String delevopTag) {
        this.delevopTag = delevopTag;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCourierStar(String courierStar) {
        this.courierStar = courierStar;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLoginTag(String loginTag) {
        this.loginTag = loginTag;
    }

    public void setLng(String lng) {
        this.lng = lng;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getIntroducer() {
        return introducer;
    }

    public String getStrImg() {
        return strImg;
    }

    public int getCityId() {
        return cityId;
    }

    public String getDelevopTag() {
        return delevopTag;
    }

    public String getPassword() {
        return password;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCourierStar() {
        return courierStar;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLoginTag() {
        return loginTag;
    }

    public String getLng() {
        return lng;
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

    public String getToken() {
        return token;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getMoney() {
        return money;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getName() {
        return name;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public String getUsername() {
        return username;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Leaves every String field null and every int field 0 until setters run. writeToParcel still
     * works in that state because Parcel.writeString records null and readString returns it as
     * null.
     */
    public CourierLogingResultEntity() {
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields in declaration order, ints with writeInt and Strings with writeString,
     * and ignores flags. A value's position is its only identity in the Parcel, so this list and
     * the reads in the Parcel constructor must match entry for entry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverImg);
        dest.writeInt(this.introducer);
        dest.writeString(this.strImg);
        dest.writeInt(this.cityId);
        dest.writeString(this.delevopTag);
        dest.writeString(this.password);
        dest.writeString(this.creatTime);
        dest.writeString(this.courierStar);
        dest.writeString(this.areaName);
        dest.writeString(this.identityNumber);
        dest.writeInt(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.loginTag);
        dest.writeString(this.lng);
        dest.writeString(this.appleToken);
        dest.writeInt(this.provinceId);
        dest.writeString(this.expressCompanyName);
        dest.writeString(this.token);
        dest.writeInt(this.areaId);
        dest.writeInt(this.money);
        dest.writeString(this.phone);
        dest.writeString(this.detailed);
        dest.writeString(this.name);
        dest.writeInt(this.expressCompanyId);
        dest.writeString(this.username);
        dest.writeInt(this.status);
        // The last three fields are appended after status, matching where the constructor reads
        // them. A new field needs a write and a read at the same position in both lists.
        dest.writeString(this.statusDes);
        dest.writeString(this.unionPay);
        dest.writeString(this.courierMoneyHistory);
    }

    /**
     * Rebuilds an instance by reading in exactly the write order. For example, writeToParcel puts
     * coverImg and then introducer, so the Parcel holds a string followed by an int. If the first
     * two reads were swapped, readInt would consume part of the string's encoding, and every later
     * read would land on the wrong data.
     */
    protected CourierLogingResultEntity(Parcel in) {
        this.coverImg = in.readString();
        this.introducer = in.readInt();
        this.strImg = in.readString();
        this.cityId = in.readInt();
        this.delevopTag = in.readString();
        this.password = in.readString();
        this.creatTime = in.readString();
        this.courierStar = in.readString();
        this.areaName = in.readString();
        this.identityNumber = in.readString();
        this.id = in.readInt();
        this.lat = in.readString();
        this.loginTag = in.readString();
        this.lng = in.readString();
        this.appleToken = in.readString();
        this.provinceId = in.readInt();
        this.expressCompanyName = in.readString();
        this.token = in.readString();
        this.areaId = in.readInt();
        this.money = in.readInt();
        this.phone = in.readString();
        this.detailed = in.readString();
        this.name = in.readString();
        this.expressCompanyId = in.readInt();
        this.username = in.readString();
        this.status = in.readInt();
        this.statusDes = in.readString();
        this.unionPay = in.readString();
        this.courierMoneyHistory = in.readString();
    }

    /**
     * Android looks up this public static field by name to unmarshal the class. createFromParcel
     * passes the Parcel to the protected constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<CourierLogingResultEntity> CREATOR = new Parcelable
            .Creator<CourierLogingResultEntity>() {
        @Override
        public CourierLogingResultEntity createFromParcel(Parcel source) {
            return new CourierLogingResultEntity(source);
        }

        @Override
        public CourierLogingResultEntity[] newArray(int size) {
            return new CourierLogingResultEntity[size];
        }
    };
}
