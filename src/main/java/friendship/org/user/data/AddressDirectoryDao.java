/*
 * Stores and looks up address book entries (AddressManagerEntity rows in tb_address_manager)
 * through ORMLite DAOs taken from the shared DatabaseOmliteHelper in the constructor. Each method
 * except dropTable catches the database exception and only prints it. A failure therefore shows up
 * as no change, a null return or a partly saved batch, not as a thrown error. Both DAO fields are
 * obtained by getDao for the same class and differ only in their declared id type; the
 * String-typed one is used to build the column queries.
 */
package friendship.org.user.data;

import android.content.Context;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import friendship.org.user.common.DatabaseOmliteHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 收件簿Dao层操作方式
 */

public class AddressDirectoryDao {

    /**
     * Shared helper from getHelper; dropTable goes through it rather than through a DAO.
     */
    private DatabaseOmliteHelper helper;
    // 操作int类型的数据
    private Dao<AddressManagerEntity, Integer> userDaoOpe;
    // 操作string 类型的数据
    private Dao<AddressManagerEntity, String> userDaoOpeStr;
    private Context context;

    public AddressDirectoryDao(Context context) {
        this.context = context;
        try {
            // 初始化helper
            helper = DatabaseOmliteHelper.getHelper(context);
            userDaoOpe = helper.getDao(AddressManagerEntity.class);
            userDaoOpeStr = helper.getDao(AddressManagerEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 添加
    public void add(AddressManagerEntity obj) {
        try {
            // createOrUpdate keys on the generated _id: an entity whose _id matches an existing
            // row overwrites that row, and any other entity is inserted.
            userDaoOpe.createOrUpdate(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 批量添加
    public void addList(List<AddressManagerEntity> lists){
        try {
            // No transaction wraps the loop, so if the third of five entries fails, the first two
            // stay saved and the last two are skipped. Because the catch takes any Exception, a
            // null list is caught and printed here too.
            for (AddressManagerEntity single: lists) {
                userDaoOpe.createOrUpdate(
                        single);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除对象
    public void deleteSingle(AddressManagerEntity obj) {
        try {
            userDaoOpe.delete(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 根据id进行删除
    public void deleteSingleByID(int id) {
        try {
            // The id is matched against the primary key _id, not against the separate id column.
            userDaoOpe.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 删除表
    public void dropTable() {
        helper.dropTable();
    }

    // 对象更新
    public void update(AddressManagerEntity obj) {
        try {
            userDaoOpe.update(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /* 查询全部的数据 */
    public List<AddressManagerEntity> queryAll() {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<AddressManagerEntity> libraryList = null;
        try {
            libraryList = userDaoOpe.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return libraryList;
    }

    // 根据某个字段的得到某个数据的对象
    public AddressManagerEntity queryColume(String colume, String columeValue) {
        AddressManagerEntity entity = null;
        QueryBuilder<AddressManagerEntity, String> queryBuilder = userDaoOpeStr
                .queryBuilder();// 创建QueryBuilder
        try {
            Where<AddressManagerEntity, String> queryWhere = queryBuilder.where().eq(colume, columeValue);
            CloseableIterator<AddressManagerEntity> iterator = queryWhere.iterator();
            entity = iterator.current();
            // closing the iterator frees its cursor
            iterator.closeQuietly();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entity;
    }


    /**
     * 根据多个字段进行查询
     */
    public List<AddressManagerEntity> querySinleDataMoreColume(String colume, String columeValue, String colume2, String columeValue2) {
        List<AddressManagerEntity> preparedQuery = null;
        QueryBuilder<AddressManagerEntity, String> queryBuilder = userDaoOpeStr
                .queryBuilder();// 创建QueryBuilder
        try {
            Where<AddressManagerEntity, String> queryWhere = queryBuilder.where().eq(colume, columeValue);
            // and() joins the next condition onto the same Where, so the query becomes colume =
            // columeValue AND colume2 = columeValue2. The result is an empty list when nothing
            // matches and null on a database error.
            queryWhere.and();
            queryWhere.eq(colume2, columeValue2);
            preparedQuery = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return preparedQuery;
    }


}
