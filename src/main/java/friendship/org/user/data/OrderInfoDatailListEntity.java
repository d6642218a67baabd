/*
 * Wraps one order record in a nested ValueEntity held under the single field value, so the data
 * sits one level below the outer object. ValueEntity is a non-static inner class, which ties each
 * instance to an enclosing OrderInfoDatailListEntity; outside this class it must be created as
 * outer.new ValueEntity(). Each of its fields has a same-named, same-typed field in
 * OrderDetailEntity. Nothing in either class converts between the two, so values must be copied
 * one by one.
 */
package friendship.org.user.data;

/**
 * 取件列表类型
 */

public class OrderInfoDatailListEntity {


    /**
     * Null until setValue is called; getValue returns whatever was last set, with no copy.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * As an inner class, each instance holds a hidden reference to its outer object, which keeps
     * that object reachable for as long as the ValueEntity is.
     */
    public class ValueEntity {
        private String acceptTime;
        private String appleToken;
        private int cityId;
        private int provinceId;
        private String expressCompanyName;

        /**
         * Fields are declared both here and after the accessors. Java lets methods use fields
         * declared later in the class body, so the split has no effect.
         */
        private String lng;

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLng() {
            return lng;
        }

        /**
         * Setters store values unchanged; int fields read back as 0 and String fields as null
         * until set.
         */
        public void setSenderUserId(int senderUserId) {
            this.senderUserId = senderUserId;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setAppleToken(String appleToken) {
            this.appleToken = appleToken;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setCourierPhone(String courierPhone) {
            this.courierPhone = courierPhone;
        }

        public void setCourierId(int courierId) {
            this.courierId = courierId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public void setExpressPreference(String expressPreference) {
            this.expressPreference = expressPreference;
        }

        public void setExpressCompanyId(int expressCompanyId) {
            this.expressCompanyId = expressCompanyId;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLatLng(String latLng) {
            this.latLng = latLng;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getCityId() {
            return cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public String getCourierName() {
            return courierName;
        }

        public int getAreaId() {
            return areaId;
        }

        /**
         * money and defaultpay are ints, so getMoney cannot return a fractional amount.
         */
        public int getMoney() {
            return money;
        }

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

        public String getName() {
            return name;
        }

        public String getCourierPhone() {
            return courierPhone;
        }

        public int getCourierId() {
            return courierId;
        }

        public int getId() {
            return id;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public String getExpressPreference() {
            return expressPreference;
        }

        public int getExpressCompanyId() {
            return expressCompanyId;
        }

        public String getLat() {
            return lat;
        }

        /**
         * latLng is kept apart from lat and lng and is not built from them.
         */
        public String getLatLng() {
            return latLng;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Second group of fields used by the accessors above. A new field can go here or at the
         * top, but it needs its own setter and getter.
         */
        private int senderUserId;
        private String courierName;
        private int areaId;
        private int money;
        private int defaultpay;
        private String phone;
        private String detailed;
        private String createTime;
        private String name;
        private String courierPhone;
        private int courierId;
        private int id;
        private String reminderTime;
        private String expressPreference;
        private int expressCompanyId;
        private String lat;
        private String latLng;
        /**
         * Read through getStatus; an unset status is 0, the same as an explicit 0.
         */
        private int status;


    }


}
