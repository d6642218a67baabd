/*
 * Holds one status entry of an order: a numeric newStatus with its statusName text, the orderId it
 * belongs to, its own id, and an updateTime string. It has only plain accessors and no Parcelable
 * support.
 */
package friendship.org.user.data;

public class SingleOrderDetailStatusEntity {
    private int newStatus;
    private int orderId;
    private String statusName;
    /**
     * updateTime is kept as text and is never parsed here. ints default to 0 until set.
     */
    private String updateTime;
    private int id;

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getId() {
        return id;
    }
}
