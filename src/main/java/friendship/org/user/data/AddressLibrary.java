/*
 * Maps one row of the tb_address table for ORMLite, with each public field bound to a column of
 * the same name. The row carries two identifiers: _id, which the database generates and uses as
 * the primary key, and id, an ordinary column the caller sets. Every other column, including
 * counts and region ids, is held as a String. The getters and setters copy values in and out
 * unchanged.
 */
package friendship.org.user.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用于存放地址库
 */
@DatabaseTable(tableName = "tb_address")
public class AddressLibrary {

    /**
     * Left at 0 before insert; ORMLite fills it in after create, and update and delete find the
     * row by it.
     */
    @DatabaseField(generatedId = true)
    // 自增长id
    public int _id;
    /**
     * Plain column with no key or unique setting, so it can repeat across rows and is independent
     * of _id.
     */
    @DatabaseField(columnName = "id")
    public int id;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "phone")
    public String phone;
    @DatabaseField(columnName = "detailAddr")
    public String detailAddr;

    /**
     * One combined region text kept beside the separate provinceId, cityId and areaId columns;
     * nothing in this class keeps them consistent.
     */
    @DatabaseField(columnName = "provinceAndCityAndCountry")
    public String provinceAndCityAndCountry;
    @DatabaseField(columnName = "cityId")
    public String cityId;
    /**
     * useTimes is text, so counting needs parsing, and sorting on this column is by text rather
     * than by number: "10" sorts before "9".
     */
    @DatabaseField(columnName = "useTimes")
    public String useTimes;
    @DatabaseField(columnName = "provinceId")
    public String provinceId;
    @DatabaseField(columnName = "areaId")
    public String areaId;

    @DatabaseField(columnName = "createTime")
    public String createTime;
    @DatabaseField(columnName = "defaultz")
    public String defaultz;
    @DatabaseField(columnName = "senderUserId")
    public String senderUserId;
    @DatabaseField(columnName = "syncTime")
    public String syncTime;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getProvinceAndCityAndCountry() {
        return provinceAndCityAndCountry;
    }

    public void setProvinceAndCityAndCountry(String provinceAndCityAndCountry) {
        this.provinceAndCityAndCountry = provinceAndCityAndCountry;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(String useTimes) {
        this.useTimes = useTimes;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDefaultz() {
        return defaultz;
    }

    public void setDefaultz(String defaultz) {
        this.defaultz = defaultz;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
