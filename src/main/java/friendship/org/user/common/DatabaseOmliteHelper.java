/*
 * Keeps one shared ORMLite open helper for the app's local database and defines how its four
 * entity tables are created and replaced. getHelper builds the instance on the first call from the
 * application context, so holding it does not keep a screen alive. onCreate creates each class in
 * TABLES, while onUpgrade drops them all and then runs onCreate again. dropTable empties only the
 * AddressManagerEntity table by recreating it.
 */
package friendship.org.user.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import friendship.org.user.data.AddressLibrary;
import friendship.org.user.data.AddressManagerEntity;
import friendship.org.user.data.UserWaybillTradeInfoEntity;
import friendship.org.user.data.WaybillDetailEntity;

/**
 * 本地数据库:收件簿、运单、运单轨迹、地址库四张表
 */
public class DatabaseOmliteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "friendship_ormlite.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops every table in
     * TABLES and discards their rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {AddressManagerEntity.class, WaybillDetailEntity.class,
            UserWaybillTradeInfoEntity.class, AddressLibrary.class};

    private static DatabaseOmliteHelper instance;

    private DatabaseOmliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized so that two threads calling at the same moment cannot build two helpers.
     */
    public static synchronized DatabaseOmliteHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseOmliteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // SQLException is checked and the overridden method cannot declare it, so it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }

    /** 清空收件簿:删表后重建 */
    public void dropTable() {
        try {
            TableUtils.dropTable(getConnectionSource(), AddressManagerEntity.class, true);
            TableUtils.createTableIfNotExists(getConnectionSource(), AddressManagerEntity.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
