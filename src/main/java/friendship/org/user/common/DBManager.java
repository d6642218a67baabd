/*
 * Makes sure the city database exists as a file, then opens it read-only. openDatabase copies the
 * bundled asset to the path DBOperateXutils gives when no file is there yet, and then opens that
 * file. closeDatabase releases the handle, and calling it twice or before opening does nothing.
 */
package friendship.org.user.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 城市数据库:第一次打开时把随应用发布的citys.db装到DBOperateXutils读取的位置
 */
public class DBManager {

    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public static File getCityDbFile() {
        return new File(DBOperateXutils.DB_PATH, DBOperateXutils.CITY_DB);
    }

    public void openDatabase() throws IOException {
        File file = getCityDbFile();
        // An existing file is kept as it is, so the asset is copied only when the file is absent.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(DBOperateXutils.CITY_DB);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes that read filled.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
