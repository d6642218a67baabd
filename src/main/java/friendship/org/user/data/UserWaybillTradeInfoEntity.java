/*
 * Row of the ORMLite table tb_waybill_trade that also travels between Android components as a
 * Parcelable. Only _id, ftime, context, location and time are mapped columns. The order and
 * carrier fields below them live in memory and in parcels but are never written to or read from
 * the database. writeToParcel and the Parcel constructor must handle the same twelve values in the
 * same order, and CREATOR is what Android uses to rebuild instances through that constructor.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_waybill_trade")
public class UserWaybillTradeInfoEntity implements Parcelable{
    /**
     * generatedId lets ORMLite assign the key on insert, so a new object holds 0 here until it is
     * created; the DAO's createOrUpdate, queryForId and deleteById all work on this value.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setFtime(String ftime) {
            this.ftime = ftime;
         }
         public void setContext(String context) {
             this.context = context;
         }
         public void setLocation(String location) {
             this.location = location;
         }
         public void setTime(String time) {
             this.time = time;
         }
         public String getFtime() {
             return ftime;
         }

         public String getContext() {
             return context;
         }

         public String getLocation() {
             return location;
         }

         public String getTime() {
             return time;
         }

    @DatabaseField(columnName = "ftime")
    private String ftime;

    @DatabaseField(columnName = "context")
    private String context;

    @DatabaseField(columnName = "location")
    private String location;

    @DatabaseField(columnName = "time")
    private String time;
    /**
     * These seven fields have no DatabaseField annotation, so after a query they come back null;
     * they get values only through setters or a parcel.
     */
    private String orderTime;
    private String orderNote;
    private String lgcLogo;
    private String lgcOrderNo;
    private String lgcNo;
    private String lastTips;
    private String lgcName;
    /**
     * ORMLite builds query results through this no-argument constructor before it fills the
     * annotated fields.
     */
    public UserWaybillTradeInfoEntity(){

    }

    public void setOrderTime(String orderTime){
        this.orderTime = orderTime;
    }
    public void setOrderNote(String orderNote){
        this.orderNote = orderNote;
    }
    public void setLgcLogo(String lgcLogo){
        this.lgcLogo = lgcLogo;
    }
    public void setLgcOrderNo(String lgcOrderNo){
        this.lgcOrderNo = lgcOrderNo;
    }
    public void setLgcNo(String lgcNo){
        this.lgcNo = lgcNo;
    }
    public void setLastTips(String lastTips){
        this.lastTips = lastTips;
    }
    public void setLgcName(String lgcName){
        this.lgcName = lgcName;
    }
    public String getOrderTime(){
        return this.orderTime;
    }
    public String getOrderNote(){
        return this.orderNote;
    }
    public String getLgcLogo(){
        return this.lgcLogo;
    }
    public String getLgcOrderNo(){
        return this.lgcOrderNo;
    }
    public String getLgcNo(){
        return this.lgcNo;
    }
    public String getLastTips(){
        return this.lastTips;
    }
    public String getLgcName(){
        return this.lgcName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: _id first, then the seven order fields, then ftime,
        // context, location and time. The Parcel constructor reads them back in exactly this
        // sequence, so moving a line in only one of the two places shifts every later value into
        // the wrong field.
        dest.writeInt(this._id);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderNote);
        dest.writeString(this.lgcLogo);
        dest.writeString(this.lgcOrderNo);
        dest.writeString(this.lgcNo);
        dest.writeString(this.lastTips);
        dest.writeString(this.lgcName);
        dest.writeString(this.ftime);
        dest.writeString(this.context);
        dest.writeString(this.location);
        dest.writeString(this.time);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, so it must
     * keep that name and type.
     */
    public static final Creator<UserWaybillTradeInfoEntity> CREATOR = new Creator<UserWaybillTradeInfoEntity>() {
        @Override
        public UserWaybillTradeInfoEntity createFromParcel(Parcel source) {
            return new UserWaybillTradeInfoEntity(source);
        }

        @Override
        public UserWaybillTradeInfoEntity[] newArray(int size) {
            return new UserWaybillTradeInfoEntity[size];
        }
    };

    protected UserWaybillTradeInfoEntity(Parcel in) {
        this._id = in.readInt();
        this.orderTime = in.readString();
        this.orderNote = in.readString();
        this.lgcLogo = in.readString();
        this.lgcOrderNo = in.readString();
        this.lgcNo = in.readString();
        this.lastTips = in.readString();
        this.lgcName = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
        this.location = in.readString();
        this.time = in.readString();
    }
}
