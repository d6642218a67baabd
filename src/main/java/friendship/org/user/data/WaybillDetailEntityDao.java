/*
 * Data-access wrapper for WaybillDetailEntity rows. The constructor fetches an ORMLite Dao keyed
 * by _id from the shared DatabaseOmliteHelper. Each method makes one call to it and prints and
 * swallows the exception, so errors reach callers only as null results or no change.
 */
package friendship.org.user.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import friendship.org.user.common.DatabaseOmliteHelper;

import java.sql.SQLException;
import java.util.List;

public class WaybillDetailEntityDao {
    private DatabaseOmliteHelper helper;
    private Dao<WaybillDetailEntity, Integer> userDaoOpe;
    private Context context;

    public WaybillDetailEntityDao(Context context) {
        this.context = context;
        try {
            // A failure here leaves userDaoOpe null, after which calls throw a
            // NullPointerException that only addList's catch of Exception intercepts.
            helper = DatabaseOmliteHelper.getHelper(context);
            userDaoOpe = helper.getDao(WaybillDetailEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
     *添加模式
     */
    public void add(WaybillDetailEntity obj) {
        try {
            // Inserts a new row when the table does not know the object's _id, and otherwise
            // overwrites the matching row.
            userDaoOpe.createOrUpdate(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
    *添加模式
    */
    public void addList(List<WaybillDetailEntity> lists) {
        try {
            // A single catch around the loop means the first failing item ends the batch; items
            // before it are already written and none after it are attempted.
            for(WaybillDetailEntity single : lists) {
                userDaoOpe.createOrUpdate(single);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*删除单一对象
        * */
    public void deleteSingle(WaybillDetailEntity obj) {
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
    public WaybillDetailEntity getObjectById(int id) {
        WaybillDetailEntity wayEntity = null;
        try {
            // A null result means either that no row has this _id or that the query failed.
            wayEntity = userDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return wayEntity;
    }

    public void update(WaybillDetailEntity obj) {
        try {
            userDaoOpe.update(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /*
     *查询所有对象
     */
    public List<WaybillDetailEntity> queryAll() {
        // A failed query returns this null, while an empty table gives an empty list.
        List<WaybillDetailEntity> libraryList = null;
        try {
            libraryList = userDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return libraryList;
    }
}
