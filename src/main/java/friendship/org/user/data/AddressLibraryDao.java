/*
 * Thin ORMLite wrapper over the tb_address table of AddressLibrary rows, using a DAO taken from
 * the shared DatabaseOmliteHelper. Database errors are printed and swallowed, so callers see only
 * a silent no-op or a null list.
 */
package friendship.org.user.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import friendship.org.user.common.DatabaseOmliteHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 地址Dao层操作方式
 */

public class AddressLibraryDao {

    private DatabaseOmliteHelper helper;
    private Dao<AddressLibrary, Integer> userDaoOpe;
    private Context context;

    public AddressLibraryDao(Context context) {
        this.context = context;
        try {
            // 初始化helper
            helper = DatabaseOmliteHelper.getHelper(context);
            userDaoOpe = helper.getDao(AddressLibrary.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 添加
    public void add(AddressLibrary user) {
        try {
            // create always inserts a new row, unlike the createOrUpdate used by
            // AddressDirectoryDao, and sets the generated _id on the passed object.
            userDaoOpe.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 删除
    public void deleteSingle(AddressLibrary user) {
        try {
            userDaoOpe.delete(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 更新
    public void update(AddressLibrary user) {
        try {
            // update and delete locate the row by _id, so an object that was never created or
            // loaded matches no row.
            userDaoOpe.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /* 查询全部的数据 */
    public List<AddressLibrary> queryAll() {
        List<AddressLibrary> libraryList = null;
        try {
            libraryList = userDaoOpe.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return libraryList;
    }


}
