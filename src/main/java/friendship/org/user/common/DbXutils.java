/*
 * A singleton holding one xUtils DbUtils for the "friend_ship" database. createDB must be called
 * before createTable, which otherwise throws on the null db field. createTable adds the
 * ExpressCompanyDB table only when it is missing and prints any DbException.
 */
package friendship.org.user.common;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import friendship.org.user.data.ExpressCompanyDB;

public class DbXutils {
    private static DbXutils ourInstance = new DbXutils();


    public static DbXutils getInstance() {
        return ourInstance;
    }

    private DbXutils() {
    }

    // 创建名为friend_ship数据库
    private static final String FRIEND_SHIP = "friend_ship";
    DbUtils db;

    /**
     * 创建原数据库
     *
     * @param context
     */
    public void createDB(Context context) {
        db = DbUtils.create(context, FRIEND_SHIP);
    }

    /**
     * 创建数据库表
     */
    public void createTable() {
        try {
            db.createTableIfNotExist(ExpressCompanyDB.class);// 建表操作,没有表才会去创建
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


}
