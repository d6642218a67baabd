/*
 * Holds one address book entry that ORMLite stores in tb_address_manager and that Android
 * components pass to each other as a Parcelable. writeToParcel writes every field, and the
 * protected Parcel constructor, which the CREATOR calls, reads them back in the same order. Adding
 * a field therefore means adding it to both lists at matching positions. ORMLite uses the public
 * no-argument constructor to build objects from query rows.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地址簿的实体类
 */

@DatabaseTable(tableName = "tb_address_manager")
public class AddressManagerEntity implements Parcelable {

    /**
     * The region and street fields below are also kept separately; nothing in this class keeps
     * allAddress in step with them.
     */
    @DatabaseField(columnName = "allAddress")
    public String allAddress;

    /**
     * Fields annotated without columnName, such as title, senderUserId, courierId, firstPY and
     * defaultz, take the field name as their column name.
     */
    @DatabaseField
    public String title;

    /**
     * Generated primary key that createOrUpdate and deleteById in AddressDirectoryDao match on; it
     * stays 0 until the row is inserted.
     */
    @DatabaseField(generatedId = true)
    // 自增长id
    public int _id;

    @DatabaseField
    public int senderUserId;
    @DatabaseField(columnName = "cityId")
    public int cityId;
    @DatabaseField(columnName = "provinceId")
    public int provinceId;
    @DatabaseField(columnName = "areaId")
    public int areaId;
    @DatabaseField(columnName = "phone")
    public String phone;
    @DatabaseField(columnName = "detailed")
    public String detailed;
    @DatabaseField(columnName = "areaName")
    public String areaName;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField
    public int courierId;
    /**
     * Separate from the generated _id and not a key; it is an ordinary int column.
     */
    @DatabaseField(columnName = "id")
    public int id;
    @DatabaseField
    public String firstPY;
    @DatabaseField
    public int defaultz;
    /**
     * Unlike in AddressLibrary, useTimes and defaultz are ints here, so sorting on them is
     * numeric.
     */
    @DatabaseField(columnName = "useTimes")
    public int useTimes;

    public String getAllAddress() {
        return allAddress;
    }

    public void setAllAddress(String allAddress) {
        this.allAddress = allAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSenderUserId(int senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstPY(String firstPY) {
        this.firstPY = firstPY;
    }

    public void setDefaultz(int defaultz) {
        this.defaultz = defaultz;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }


    public int getSenderUserId() {
        return senderUserId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getName() {
        return name;
    }

    public int getCourierId() {
        return courierId;
    }

    public int getId() {
        return id;
    }

    public String getFirstPY() {
        return firstPY;
    }

    public int getDefaultz() {
        return defaultz;
    }

    public int getUseTimes() {
        return useTimes;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must match the read order in the Parcel constructor exactly. A Parcel
        // has no field names, so swapping two fields of the same type mixes their values without
        // error. _id is written too, so saving a copy with createOrUpdate targets the original row.
        dest.writeString(this.allAddress);
        dest.writeInt(this._id);
        dest.writeString(this.title);
        dest.writeInt(this.senderUserId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.areaId);
        dest.writeString(this.phone);
        dest.writeString(this.detailed);
        dest.writeString(this.areaName);
        dest.writeString(this.name);
        dest.writeInt(this.courierId);
        dest.writeInt(this.id);
        dest.writeString(this.firstPY);
        dest.writeInt(this.defaultz);
        dest.writeInt(this.useTimes);
    }

    /**
     * ORMLite needs this constructor: it creates an empty object and then fills its fields from a
     * row.
     */
    public AddressManagerEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, starting allAddress, _id, title. A null
     * String written by writeString comes back as null.
     */
    protected AddressManagerEntity(Parcel in) {
        this.allAddress = in.readString();
        this._id = in.readInt();
        this.title = in.readString();
        this.senderUserId = in.readInt();
        this.cityId = in.readInt();
        this.provinceId = in.readInt();
        this.areaId = in.readInt();
        this.phone = in.readString();
        this.detailed = in.readString();
        this.areaName = in.readString();
        this.name = in.readString();
        this.courierId = in.readInt();
        this.id = in.readInt();
        this.firstPY = in.readString();
        this.defaultz = in.readInt();
        this.useTimes = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and final under this name.
     */
    public static final Parcelable.Creator<AddressManagerEntity> CREATOR = new Parcelable.Creator<AddressManagerEntity>() {
        @Override
        public AddressManagerEntity createFromParcel(Parcel source) {
            return new AddressManagerEntity(source);
        }

        @Override
        public AddressManagerEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AddressManagerEntity[size];
        }
    };
}
