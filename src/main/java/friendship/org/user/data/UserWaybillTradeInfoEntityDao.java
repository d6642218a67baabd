/*
 * Thin wrapper over the ORMLite Dao for the trade entity, which the constructor obtains once from
 * the shared DatabaseOmliteHelper and every method then uses. Each method catches the database
 * exception, prints the stack trace and carries on, so callers see a failure only as a null result
 * or an unchanged table.
 */
package friendship.org.user.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import friendship.org.user.common.DatabaseOmliteHelper;

import java.sql.SQLException;
import java.util.List;

public class UserWaybillTradeInfoEntityDao {
    private DatabaseOmliteHelper helper;
    private Dao<UserWaybillTradeInfoEntity, Integer> userDaoOpe;
    private Context context;

    public UserWaybillTradeInfoEntityDao(Context context) {
        this.context = context;
        try {
            // If getHelper or getDao throws, userDaoOpe stays null, and every later call then
            // fails with a NullPointerException that only addList's catch of Exception intercepts.
            helper = DatabaseOmliteHelper.getHelper(context);
            userDaoOpe = helper.getDao(UserWaybillTradeInfoEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
     *添加模式
     */
    public void add(UserWaybillTradeInfoEntity obj) {
        try {
            // createOrUpdate inserts when no row has the object's _id and updates that row
            // otherwise.
            userDaoOpe.createOrUpdate(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
     *添加模式
     */
    public void addList(List<UserWaybillTradeInfoEntity> lists) {
        try {
            // One catch wraps the whole loop, so a failure on one item ends the batch: earlier
            // items stay saved and later ones are skipped. A null list ends in the same catch.
            for(UserWaybillTradeInfoEntity single : lists) {
                userDaoOpe.createOrUpdate(single);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*删除单一对象
        * */
    public void deleteSingle(UserWaybillTradeInfoEntity obj) {
        try {
            userDaoOpe.delete(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteSingleByID(int id) {
        try {
            userDaoOpe.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /*
     *根据ID获取数据
     */
    public UserWaybillTradeInfoEntity getObjectById(int id) {
        UserWaybillTradeInfoEntity wayEntity = null;
        try {
            // Returns null both when no row has this _id and when the query fails.
            wayEntity = userDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return wayEntity;
    }

    public void update(UserWaybillTradeInfoEntity obj) {
        try {
            userDaoOpe.update(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /*
     *查询所有对象
     */
    public List<UserWaybillTradeInfoEntity> queryAll() {
        List<UserWaybillTradeInfoEntity> libraryList = null;
        try {
            // An empty table yields an empty list, while a failed query leaves null, so null here
            // signals an error rather than no data.
            libraryList = userDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return libraryList;
    }
}
