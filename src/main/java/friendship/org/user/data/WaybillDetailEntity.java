/*
 * ORMLite row of table tb_waybill that holds one waybill's carrier data, pickup details and
 * display fields, and also passes between Android components as a Parcelable. Every field except
 * lastTips and orderTime is a mapped column, so those two survive only in memory and in parcels
 * and come back null from queries. writeToParcel and the Parcel constructor must move the same
 * fifteen values in the same order.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_waybill")
public class WaybillDetailEntity implements Parcelable{
    /**
     * _id is the generated primary key that the DAO's queryForId and deleteById look up; it is 0
     * on a new object until ORMLite inserts it.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField(columnName = "lgcOrderNo")
    private String lgcOrderNo;
    public String getLgcOrderNo() {
        return lgcOrderNo;
    }
    public void setLgcOrderNo(String lgcOrderNo) {
        this.lgcOrderNo = lgcOrderNo;
    }

    @DatabaseField(columnName = "lgcNo")
    private String lgcNo;

    public String getLgcNo() {
        return lgcNo;
    }

    public void setLgcNo(String lgcNo) {
        this.lgcNo = lgcNo;
    }

    @DatabaseField(columnName = "lgcName")
    private String lgcName;

    public String getLgcName() {
        return lgcName;
    }

    public void setLgcName(String lgcName) {
        this.lgcName = lgcName;
    }

    @DatabaseField(columnName = "lgcLogo")
    private String lgcLogo;

    public String getLgcLogo() {
        return lgcLogo;
    }

    public void setLgcLogo(String lgcLogo) {
        this.lgcLogo = lgcLogo;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * This field has no DatabaseField annotation, and neither does orderTime below, so neither is
     * stored in tb_waybill.
     */
    private String lastTips;

    public String getLastTips() {
        return lastTips;
    }

    public void setLastTips(String lastTips) {
        this.lastTips = lastTips;
    }

    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @DatabaseField(columnName = "getTime")
    private String getTime;
    @DatabaseField(columnName = "getInfo")
    private String getInfo;

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getGetInfo() {
        return getInfo;
    }

    public void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    /**
     * Without a columnName the column takes the field name, ischeck.
     */
    @DatabaseField
    private String ischeck;
    @DatabaseField(columnName = "number")
    private String number;
    @DatabaseField(columnName = "coverImg")
    private String coverImg;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "pingyin")
    private String pingyin;
    /**
     * This id is an ordinary stored column, separate from the generated _id key; the DAO's lookups
     * by id use _id, not this value.
     */
    @DatabaseField(columnName = "id")
    private int id;
    public void setIscheck(String ischeck){
        this.ischeck = ischeck;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }
    public void setId(int id) {
        this.id = id;
    }

   public String getIscheck(){
        return this.ischeck;
    }
    public String getNumber(){
        return this.number;
    }
    public String getCoverImg(){
        return this.coverImg;
    }
    public String getName(){
        return this.name;
    }
    public String getPingyin(){
        return this.pingyin;
    }
    public int getId(){
        return this.id;
    }

    /**
     * ORMLite creates query results through this no-argument constructor and then fills the
     * annotated fields.
     */
    public WaybillDetailEntity(){

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is _id, ischeck, the four carrier fields, number, coverImg, name,
        // pingyin, id, getTime, getInfo, lastTips, orderTime. The two ints sit at positions 1 and
        // 11, so reading one of them as a string, or swapping neighbours, corrupts every later
        // field.
        dest.writeInt(this._id);
        dest.writeString(this.ischeck);
        dest.writeString(this.lgcOrderNo);
        dest.writeString(this.lgcNo);
        dest.writeString(this.lgcName);
        dest.writeString(this.lgcLogo);
        dest.writeString(this.number);
        dest.writeString(this.coverImg);
        dest.writeString(this.name);
        dest.writeString(this.pingyin);
        dest.writeInt(this.id);
        dest.writeString(this.getTime);
        dest.writeString(this.getInfo);
        dest.writeString(this.lastTips);
        dest.writeString(this.orderTime);
    }

    /**
     * Android finds this field by its exact name, CREATOR, to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<WaybillDetailEntity> CREATOR = new Parcelable.Creator<WaybillDetailEntity>() {
        @Override
        public WaybillDetailEntity createFromParcel(Parcel source) {
            return new WaybillDetailEntity(source);
        }

        @Override
        public WaybillDetailEntity[] newArray(int size) {
            return new WaybillDetailEntity[size];
        }
    };

    /**
     * Reads values back in the same order writeToParcel wrote them; a field added in one method
     * must be added at the same position in the other.
     */
    protected WaybillDetailEntity(Parcel in) {
        this._id = in.readInt();
        this.ischeck = in.readString();
        this.lgcOrderNo = in.readString();
        this.lgcNo = in.readString();
        this.lgcName = in.readString();
        this.lgcLogo = in.readString();
        this.number = in.readString();
        this.coverImg = in.readString();
        this.name = in.readString();
        this.pingyin = in.readString();
        this.id = in.readInt();
        this.getTime = in.readString();
        this.getInfo = in.readString();
        this.lastTips = in.readString();
        this.orderTime = in.readString();
    }
}
