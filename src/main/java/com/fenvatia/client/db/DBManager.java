package com.fenvatia.client.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvatia.client.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the city list from the database that ships in assets. copyDBFile puts it into the app's
 * databases folder once; the queries open that copy read-only.
 */
public class DBManager {
    public static final String DB_NAME = "china_cities.db";
    public static final String TABLE_NAME = "city";
    public static final String NAME = "name";
    public static final String PINYIN = "pinyin";

    public Context mContext;
    public File dbFile;

    public DBManager(Context context) {
        mContext = context;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the asset database unless a copy is already there.
     */
    public void copyDBFile() {
        if (dbFile.exists()) {
            return;
        }
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = mContext.getAssets().open(DB_NAME);
            os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written file would be taken as the database on the next start.
            dbFile.delete();
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every city, ordered by pinyin so that the letter sections come out in order.
     */
    public List<City> getAllCities() {
        return query("SELECT " + NAME + ", " + PINYIN + " FROM " + TABLE_NAME + " ORDER BY " + PINYIN, null);
    }

    /**
     * Cities whose name contains the keyword or whose pinyin starts with it (case-insensitive).
     */
    public List<City> searchCity(String keyword) {
        String kw = keyword.trim();
        return query("SELECT " + NAME + ", " + PINYIN + " FROM " + TABLE_NAME
                        + " WHERE " + NAME + " LIKE ? OR " + PINYIN + " LIKE ? ORDER BY " + PINYIN,
                new String[]{"%" + kw + "%", kw + "%"});
    }

    private List<City> query(String sql, String[] args) {
        List<City> result = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(NAME));
            String pinyin = cursor.getString(cursor.getColumnIndex(PINYIN));
            result.add(new City(name, pinyin));
        }
        cursor.close();
        db.close();
        return result;
    }
}
