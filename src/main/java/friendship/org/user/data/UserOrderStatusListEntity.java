/*
 * Carries one status change as an int newStatus and an updateTime string, with plain getters and
 * setters and no other logic.
 */
package friendship.org.user.data;

public class UserOrderStatusListEntity {
    private int newStatus;
    private String updateTime;

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
