/*
 * Holds one order-hall row as a plain data record: every field is public and also has a matching
 * getter and setter, and no method checks, converts or derives any value. Amounts come in two
 * types: the two subsidy amounts are Strings while money and factMoney are ints, so a caller doing
 * arithmetic must parse the String ones itself. Coordinates are kept both separately in lat and
 * lng and combined in latLng, and nothing here keeps the three in step. Until set, every int reads
 * 0 and every String reads null.
 */
package friendship.org.courier.data;

/**
 * 订单大厅
 */
public class CourierOrderHallListEntity {

	/**
	 * Kept as text, not a number, so an unset value is null rather than 0 and must be parsed
	 * before any sum.
	 */
	public String senderUserSubsidiesMoney;
	public String pingyin;
	//快递公司id
	public int expressCompanyId;
	//城市id
	public int cityId;
	//省份id
	public int provinceId;
	public String detailed;
	/**
	 * Also a String, matching senderUserSubsidiesMoney and not the int money fields below.
	 */
	public String courierSubsidiesMoney;
	public String areaName;
	public String createTime;
	public String reminderTime;
	//id    序列号
	public int id;
	public String lastPushTime;
	//地区id
	public int areaId;
	//纬度信息
	public String lat;
	/**
	 * Plain int with no allowed values defined here; 0 is both the default and a possible real
	 * value.
	 */
	public int defaultpay;
	//经度信息
	public String lng;
	public String name;
	//经度维度
	public String latLng;
	public String phone;
	//是否支付
	public int orderPayStatus;
	public String expressPreference;
	//快递订单状态
	public int status;
	/**
	 * An int like money, so any amount is whole units of whatever the data source uses; no
	 * rounding or conversion happens in this class.
	 */
	public int factMoney;
	public String appleToken;
	public String acceptTime;
	public int money;
	public int star;
	//快递单号
	public String expressNumber;
	public int senderUserId;
	public String courierPhone;
	public String expressCompanyName;
	public String courierName;
	public int courierId;


	
	/**
	 * Returns the same public field that callers may also read directly, so both paths always
	 * agree.
	 */
	public int getOrderPayStatus() {
		return orderPayStatus;
	}
	
	/**
	 * Overwrites orderPayStatus with any int; no range check is made.
	 */
	public void setOrderPayStatus(int mType) {
		orderPayStatus = mType;
	}


	public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
		this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
	}

	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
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

	public void setCourierSubsidiesMoney(String courierSubsidiesMoney) {
		this.courierSubsidiesMoney = courierSubsidiesMoney;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * Changing latLng leaves lat and lng untouched, and setting those two does not rebuild latLng.
	 */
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

	public void setDefaultpay(int defaultpay) {
		this.defaultpay = defaultpay;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDetailed(String detailed) {
		this.detailed = detailed;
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

	/**
	 * Accepts any int, since this class defines no set of valid status codes.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getSenderUserSubsidiesMoney() {
		return senderUserSubsidiesMoney;
	}

	public String getPingyin() {
		return pingyin;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCourierName() {
		return courierName;
	}

	public String getExpressNumber() {
		return expressNumber;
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

	public String getCourierSubsidiesMoney() {
		return courierSubsidiesMoney;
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

	public int getDefaultpay() {
		return defaultpay;
	}

	public int getMoney() {
		return money;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getDetailed() {
		return detailed;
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
}
