/*
 * Plain data holder for one order's details, with a private field plus a setter and getter for
 * each value, and no database mapping or Parcelable support. Setters store the given value as is
 * and getters return it, with no checks, conversion or copying. An unset int therefore reads back
 * as 0 and an unset String as null. Money, time and position values are split between int and
 * String types, so callers that compare or add them must convert first.
 */
package friendship.org.user.data;

/**
 * 我的订单详情实体类
 */

public class OrderDetailEntity {
    /**
     * distance is kept as text and is not derived from lat, lng or latLng anywhere in this class.
     */
    private String distance;

    private String pingyin;

    private int cityId;

    private int numberId;

    private String courierName;

    private String expressNumber;

    private String areaName;

    private int id;

    private String expressPreference;

    /**
     * orderPayStatus and status are separate ints with no link between them in this class, so an
     * order can hold any pair of values.
     */
    private int orderPayStatus;

    /**
     * This amount and senderUserSubsidiesMoney are Strings while money and factMoney are ints, so
     * summing them needs parsing; for example, Integer.parseInt("5") + 10 gives 15.
     */
    private String courierSubsidiesMoney;

    /**
     * saveTime is an int, while createTime, acceptTime, lastPushTime and reminderTime are Strings.
     */
    private int saveTime;

    private String lat;

    /**
     * latLng is a separate String stored beside lat and lng; setting one does not update the
     * others.
     */
    private String latLng;

    private String lng;

    /**
     * star is an int, and setStar applies no range check to it.
     */
    private int star;

    private int senderUserId;

    private String acceptTime;

    private String appleToken;

    private int provinceId;

    private String expressCompanyName;

    private String lastPushTime;

    private int areaId;

    /**
     * money and factMoney are separate ints; nothing in this class keeps one in line with the
     * other.
     */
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
    private String senderUserSubsidiesMoney;
    private int status;

    /**
     * Setters accept null Strings and any int, including negatives, without complaint.
     */
    public void setSenderUserSubsidiesMoney(String senderUserSubsidiesMoney) {
        this.senderUserSubsidiesMoney = senderUserSubsidiesMoney;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * numberId is an int distinct from both id and expressNumber, which is a String.
     */
    public void setNumberId(int numberId) {
        this.numberId = numberId;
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

    /**
     * Getters return the stored reference itself, so a returned String is the same object that was
     * set.
     */
    public String getSenderUserSubsidiesMoney() {
        return senderUserSubsidiesMoney;
    }

    public String getDistance() {
        return distance;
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

    /**
     * Reads back as 0 unless setDefaultpay was called, since int fields start at 0.
     */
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

    /**
     * Like every int getter here, returns 0 when the value was never set, which cannot be told
     * apart from an explicit 0.
     */
    public int getStatus() {
        return status;
    }
}
