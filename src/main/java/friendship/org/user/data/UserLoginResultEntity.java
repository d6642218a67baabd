/*
 * Holds the result of a login, which is a numeric id plus loginTag, phone, developTag, type and
 * token strings, and is Parcelable so it can move between Android components. writeToParcel and
 * the protected Parcel constructor handle the six fields in one shared order, and CREATOR is how
 * the framework invokes that constructor.
 */
package friendship.org.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginResultEntity implements Parcelable{
    private String loginTag;
    private String phone;
    private String developTag;
    private int id;
    private String type;
    private String token;

    public void setLoginTag(String loginTag) {
        this.loginTag = loginTag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDevelopTag(String developTag) {
        this.developTag = developTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginTag() {
        return loginTag;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevelopTag() {
        return developTag;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes loginTag, phone, developTag, id, type and token in this order and ignores flags. The
     * constructor must read them in the same order, because only the sequence links each value to
     * its field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginTag);
        dest.writeString(this.phone);
        dest.writeString(this.developTag);
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.token);
    }

    /**
     * Builds one line from all six fields. For example, loginTag a, phone b, developTag c, id 5,
     * type d and token e produce a===b===c5===d===e.
     */
    @Override
    public String toString() {
        return loginTag + "===" + phone + "===" + developTag + id + "===" + type + "===" + token;
    }

    public UserLoginResultEntity() {
    }

    /**
     * Reads the six values back in the order writeToParcel wrote them. A null string that was
     * written comes back as null.
     */
    protected UserLoginResultEntity(Parcel in) {
        this.loginTag = in.readString();
        this.phone = in.readString();
        this.developTag = in.readString();
        this.id = in.readInt();
        this.type = in.readString();
        this.token = in.readString();
    }

    /**
     * Android requires this public static final CREATOR field to rebuild instances from a parcel
     * and to allocate typed arrays.
     */
    public static final Creator<UserLoginResultEntity> CREATOR = new Creator<UserLoginResultEntity>() {
        @Override
        public UserLoginResultEntity createFromParcel(Parcel source) {
            return new UserLoginResultEntity(source);
        }

        @Override
        public UserLoginResultEntity[] newArray(int size) {
            return new UserLoginResultEntity[size];
        }
    };
}
