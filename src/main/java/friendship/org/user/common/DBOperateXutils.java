/*
 * A singleton that wraps xUtils DbUtils for the app's "friend_ship" database and raw SQLite access
 * to a city database. createDBAndCreateAddressTable opens friend_ship and keeps it in the db
 * field, and createTable reuses that field, so it must run afterwards. getIdCity opens citys.db
 * under the app's data path on each call and closes it before returning. The generic helpers each
 * open their own database with DbUtils.create(context) alone, not the friend_ship configuration.
 * They rebuild the entity class from the passed object's package and simple name, print any
 * exception and return null when they fail.
 */
package friendship.org.user.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.ralsania.mode.utils.XL;

import friendship.org.user.data.AddressLibrary;
import friendship.org.user.data.ExpressCompanyDB;

import java.util.List;

public class DBOperateXutils {
    public static final String FRIEND_SHIP = "friend_ship";
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static DBOperateXutils ourInstance = new DBOperateXutils();
    // 这是安卓包名
    public static final String PACKAGE_NAME = "friendship.org.main";
    /**
     * With a data directory of "/data" this becomes "/data/data/friendship.org.main".
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME; //获取本地包的路径
    public static final String CITY_DB = "citys.db";//城市数据库的名称


    public static DBOperateXutils getInstance() {
        return ourInstance;
    }

    private DBOperateXutils() {
    }

    /**
     * 创建数据库和表
     *
     * @param context
     */
    public void createDBAndCreateAddressTable(Context context) {
        // Opens "friend_ship" at version 1, keeps it for createTable and makes sure the
        // AddressLibrary table exists. Each call saves one more default AddressLibrary row.
        // Errors are printed, not thrown.
        AddressLibrary addressLibrary = new AddressLibrary();
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(context);
        daoConfig.setDbName(FRIEND_SHIP);
        daoConfig.setDbVersion(1);
        db = DbUtils.create(daoConfig);

        try {
            db.createTableIfNotExist(AddressLibrary.class);
            db.save(addressLibrary);

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Null until createDBAndCreateAddressTable runs; createTable dereferences it without a check.
     */
    DbUtils db;
    /**
     * Replaced and closed within each getIdCity call, so it holds no open database between calls.
     */
    private SQLiteDatabase database;//操作数据库的类

    /**
     * 创建数据库表,在 createDBAndCreateAddressTable 打开的库中
     */
    public void createTable() {
        try {
            // Runs on the friend_ship database opened by createDBAndCreateAddressTable; calling
            // this first throws a NullPointerException on db.
            db.createTableIfNotExist(ExpressCompanyDB.class);// 建表操作,没有表才会去创建
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public String getIdCity(String city) {
        String idCity = null;
        //打开城市数据库
        database = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + CITY_DB, null);

        XL.d("DBOperateXutils======" + city);
        // The city name is bound to the ? placeholder, so it must match the name column exactly.
        Cursor c = database.rawQuery("select * from City where name=?", new String[]{city});
        // Only the first matching row is read; with no match the method returns null.
        if (c.moveToFirst()) {
            idCity = c.getString(c.getColumnIndex("id"));

        }
        c.close();
        database.close();
        return idCity;
    }


    /**
     * 向表中插入一条新建的数据
     *
     * @param context
     * @param obj
     */

    public void insertData(Context context, Object obj) {
        DbUtils db = DbUtils.create(context);
        String objAllName = obj.getClass().getSimpleName().toString();
        // Package.toString() starts with "package ", which substring(8) strips; "package
        // friendship.org.user.data" gives "friendship.org.user.data".
        String packName = obj.getClass().getPackage().toString().substring(8);

        Object inentity;

        try {
            // Resolves to obj's own class and needs an accessible no-argument constructor. The
            // saved row is that fresh instance, so obj's field values are not written; obj only
            // selects the table.
            inentity = Class.forName(packName + "." + objAllName).newInstance();
            db.save(inentity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除表
     *
     * @param context
     * @param obj
     */
    public void deleteTable(Context context, Object obj) {
        DbUtils db = DbUtils.create(context);
        try {
            // Drops the table mapped to obj's runtime class in the database opened above.
            db.dropTable(obj.getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public void insertDataAll(Context context, Object obj, List<Object> listObj) {
        DbUtils db = DbUtils.create(context);
        String objAllName = obj.getClass().getSimpleName().toString();
        String packName = obj.getClass().getPackage().toString().substring(8);

        Object inentity;

        try {
            inentity = Class.forName(packName + "." + objAllName).newInstance();
            // The table is created for obj's class, while saveAll stores each list element in the
            // table of its own class.
            db.createTableIfNotExist(inentity.getClass());
            db.saveAll(listObj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public List<Object> queryAlldata(Context context, Object obj) {
        DbUtils db = DbUtils.create(context);
        Object inentity;
        List<Object> listobj = null;
        String objAllName = obj.getClass().getSimpleName().toString();
        String packName = obj.getClass().getPackage().toString().substring(8);
        try {
            inentity = Class.forName(packName + "." + objAllName).newInstance();
            // Stays null when any exception is caught, so callers must handle a null list.
            listobj = db.findAll(inentity.getClass());

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return listobj;
    }

    /**
     * 通过查找列明和内容；例"city". "太原"。进行查询
     *
     * @param context
     * @param obj
     * @param columnName
     * @param columnStr
     */
    public Object querySelectColumn(Context context, Object obj, String columnName, String columnStr) {
        DbUtils db = DbUtils.create(context);
        Object inentity;

        String objAllName = obj.getClass().getSimpleName().toString();
        String packName = obj.getClass().getPackage().toString().substring(8);
        AddressLibrary address = null;
        try {
            inentity = Class.forName(packName + "." + objAllName).newInstance();
            // findFirst's generic result is cast to AddressLibrary on assignment, so obj must be
            // an AddressLibrary or a subtype; no match returns null.
            address = db.findFirst(Selector.from(inentity.getClass()).where(columnName, "=", columnStr));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }


        return address;
    }

}
