package holi.io.bonjour.presentation.storage.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * SQLite table of the downloaded translations, one row per key. Every value goes to SQLite as a
 * parameter (selection arguments or ContentValues), never inside the SQL text.
 */
public class TranslationDaoImpl extends SQLiteOpenHelper implements TranslationDao {

    static final String DATABASE_NAME = "translations.db";
    static final int DATABASE_VERSION = 1;
    static final String TABLE = "translation";
    static final String COLUMN_KEY = "key";
    static final String COLUMN_VALUE = "value";

    private static TranslationDaoImpl instance_;

    private TranslationDaoImpl(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One shared instance built on the application context.
     */
    public static TranslationDaoImpl getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TranslationDaoImpl(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is only a cache of the server's texts, so it is rebuilt and downloaded again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public String getByKey(String key) {
        if (key == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_VALUE},
                COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs in one transaction: the rows of the previous language go, the given ones come in. A
     * null list changes nothing; entries without a key are skipped, and a later duplicate key
     * replaces an earlier one.
     */
    @Override
    public void save(List<Translation> translations) {
        if (translations == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            ContentValues values = new ContentValues();
            for (Translation translation : translations) {
                if (translation == null || translation.getKey() == null) {
                    continue;
                }
                values.clear();
                values.put(COLUMN_KEY, translation.getKey());
                values.put(COLUMN_VALUE, translation.getValue());
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
