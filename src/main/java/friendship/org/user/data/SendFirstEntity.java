/*
 * Wraps a single ValueEntity holding four int counters, with plain getter and setter access at
 * both levels and no other logic.
 */
package friendship.org.user.data;

/**
 * 描述：订单的数量与周围的骑手的数量
 */

public class SendFirstEntity {

    /**
     * value is null until setValue is called, and getValue returns whatever was stored.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * ValueEntity is an inner, non-static class, so Java code must create it through an existing
     * instance, as in outer.new ValueEntity(), and all four counters start at 0.
     */
    public class ValueEntity {
        private int distanceCourier;
        private int monthcount;
        private int ordercount;
        private int allCourier;

        public void setDistanceCourier(int distanceCourier) {
            this.distanceCourier = distanceCourier;
        }

        public void setMonthcount(int monthcount) {
            this.monthcount = monthcount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public void setAllCourier(int allCourier) {
            this.allCourier = allCourier;
        }

        public int getDistanceCourier() {
            return distanceCourier;
        }

        public int getMonthcount() {
            return monthcount;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public int getAllCourier() {
            return allCourier;
        }
    }
}
