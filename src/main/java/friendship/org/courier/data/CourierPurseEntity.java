/*
 * Carries one wallet transaction record and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Both lists must
 * change together: adding, dropping or reordering a field in only one of them shifts every later
 * value. The plain getters and setters do no checking.
 */
package friendship.org.courier.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户详情交易记录
 */
public class CourierPurseEntity implements Parcelable {

	private int id;//序列id
	private String expressCompanyName;//快递公司名称
	private String createTime;//创建时间
	private String phone;//手机号码
	private String createTimeEnd;
	private int type;
	private int courierMoney;
	private String typeName;//类型名称
	private int courierId;//快递员id
	private String expressNumber;//快递单号
	private int balanceMoney;//余额
	private String senderUserName;//寄件人
	private String name;
	private String createTimeBegin;
	private int orderId;//订单id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getExpressCompanyName() {
		return expressCompanyName;
	}

	public void setExpressCompanyName(String expressCompanyName) {
		this.expressCompanyName = expressCompanyName;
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

	public String getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(String createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCourierMoney() {
		return courierMoney;
	}

	public void setCourierMoney(int courierMoney) {
		this.courierMoney = courierMoney;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getCourierId() {
		return courierId;
	}

	public void setCourierId(int courierId) {
		this.courierId = courierId;
	}

	public String getExpressNumber() {
		return expressNumber;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
	}

	public int getBalanceMoney() {
		return balanceMoney;
	}

	public void setBalanceMoney(int balanceMoney) {
		this.balanceMoney = balanceMoney;
	}

	public String getSenderUserName() {
		return senderUserName;
	}

	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateTimeBegin() {
		return createTimeBegin;
	}

	public void setCreateTimeBegin(String createTimeBegin) {
		this.createTimeBegin = createTimeBegin;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	/**
	 * Android finds this static field by name to rebuild objects; createFromParcel hands the
	 * Parcel to the protected constructor, and newArray returns an array of the requested size
	 * filled with nulls.
	 */
	public static final Creator<CourierPurseEntity> CREATOR = new Creator<CourierPurseEntity>() {
		@Override
		public CourierPurseEntity[] newArray(int size) {
			return new CourierPurseEntity[size];
		}

		@Override
		public CourierPurseEntity createFromParcel(Parcel in) {
			return new CourierPurseEntity(in);
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order and type must match the Parcel constructor exactly; for example, swapping the type and
	 * courierMoney writes here alone would load each value into the other field on read.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(expressCompanyName);
		out.writeString(createTime);
		out.writeString(phone);
		out.writeString(createTimeEnd);
		out.writeInt(type);
		out.writeInt(courierMoney);
		out.writeString(typeName);
		out.writeInt(courierId);
		out.writeString(expressNumber);
		out.writeInt(balanceMoney);
		out.writeString(senderUserName);
		out.writeString(name);
		out.writeString(createTimeBegin);
		out.writeInt(orderId);
	}

	/**
	 * Leaves every int at 0 and every String null, for callers that fill the object through the
	 * setters.
	 */
	public CourierPurseEntity() {
		super();
	}

	/**
	 * Reads int and String values in exactly the order writeToParcel wrote them; readString
	 * returns null where a null String was written.
	 */
	protected CourierPurseEntity(Parcel in) {
		id = in.readInt();
		expressCompanyName = in.readString();
		createTime = in.readString();
		phone = in.readString();
		createTimeEnd = in.readString();
		type = in.readInt();
		courierMoney = in.readInt();
		typeName = in.readString();
		courierId = in.readInt();
		expressNumber = in.readString();
		balanceMoney = in.readInt();
		senderUserName = in.readString();
		name = in.readString();
		createTimeBegin = in.readString();
		orderId = in.readInt();
	}

}
