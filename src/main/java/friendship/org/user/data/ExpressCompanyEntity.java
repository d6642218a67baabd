/*
 * Holds one express company's details and lets them pass between Android components as a
 * Parcelable. writeToParcel writes the int id and then seven strings in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快递公司;title是按拼音首字母分组的组名
 */
public class ExpressCompanyEntity implements Parcelable {
    private int id;
    private String name;
    private String title;
    private String contact;
    private String logo;
    private String coverImg;
    private String pingyin;
    private String lgcNo;

    public ExpressCompanyEntity() {
    }

    /**
     * The reads must match writeToParcel field for field. A new field has to go in the same place
     * in both methods, or every later value lands in the wrong field.
     */
    protected ExpressCompanyEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        title = in.readString();
        contact = in.readString();
        logo = in.readString();
        coverImg = in.readString();
        pingyin = in.readString();
        lgcNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(contact);
        dest.writeString(logo);
        dest.writeString(coverImg);
        dest.writeString(pingyin);
        dest.writeString(lgcNo);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<ExpressCompanyEntity> CREATOR = new Creator<ExpressCompanyEntity>() {
        @Override
        public ExpressCompanyEntity createFromParcel(Parcel in) {
            return new ExpressCompanyEntity(in);
        }

        @Override
        public ExpressCompanyEntity[] newArray(int size) {
            return new ExpressCompanyEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is the only field that can be changed after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContact() {
        return contact;
    }

    public String getLogo() {
        return logo;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPingyin() {
        return pingyin;
    }

    public String getLgcNo() {
        return lgcNo;
    }
}
