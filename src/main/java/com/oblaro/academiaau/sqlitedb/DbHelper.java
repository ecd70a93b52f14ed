/*
 * Keeps two SQLite tables at database version 1: translations keyed by keyName and currencies
 * keyed by id. Each kind is replaced by calling its delete method and then its insert-all method,
 * and is read back whole by its get-all method. Inserts run in one transaction per list, and a
 * repeated key overwrites the earlier row.
 */
package com.oblaro.academiaau.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto;
import com.oblaro.academiaau.modules.login.TranslationKeys;

import java.util.ArrayList;

/**
 * Local cache of the server's UI translations and active currencies.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "academia.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TRANSLATIONS = "translations";
    private static final String TABLE_CURRENCIES = "currencies";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TRANSLATIONS + " (id TEXT, keyName TEXT PRIMARY KEY, defaultValue TEXT, customerDefineValue TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CURRENCIES + " (id TEXT PRIMARY KEY, name TEXT, currencyCode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and rebuilds them empty, so cached translations and
        // currencies are gone until they are inserted again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSLATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCIES);
        onCreate(db);
    }

    public void deleteTranslationDB() {
        // A null where clause removes every row of the table.
        getWritableDatabase().delete(TABLE_TRANSLATIONS, null, null);
    }

    public void insertAllTranslation(ArrayList<TranslationKeys> list) {
        SQLiteDatabase db = getWritableDatabase();
        // Either the whole list is stored, or nothing is. If an insert throws before
        // setTransactionSuccessful, endTransaction rolls all of the inserts back.
        db.beginTransaction();
        try {
            for (TranslationKeys keys : list) {
                ContentValues values = new ContentValues();
                values.put("id", keys.getId());
                values.put("keyName", keys.getKeyName());
                values.put("defaultValue", keys.getDefaultValue());
                values.put("customerDefineValue", keys.getCustomerDefineValue());
                // CONFLICT_REPLACE makes a later entry with the same keyName replace the earlier
                // one. With two entries named x, the second one's values remain.
                db.insertWithOnConflict(TABLE_TRANSLATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<TranslationKeys> getAllTranslation() {
        ArrayList<TranslationKeys> list = new ArrayList<>();
        // No order is given, so rows come back in the order SQLite returns them. Column indexes 0
        // to 3 follow the projection array, and null columns stay null.
        try (Cursor cursor = getReadableDatabase().query(TABLE_TRANSLATIONS, new String[]{"id", "keyName", "defaultValue", "customerDefineValue"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(new TranslationKeys(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    public void deleteCurrencyDB() {
        getWritableDatabase().delete(TABLE_CURRENCIES, null, null);
    }

    public void insertAllCurrency(ArrayList<CurrencyDto> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (CurrencyDto currency : list) {
                ContentValues values = new ContentValues();
                values.put("id", currency.getId());
                values.put("name", currency.getName());
                values.put("currencyCode", currency.getCurrencyCode());
                db.insertWithOnConflict(TABLE_CURRENCIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<CurrencyDto> getAllCurrency() {
        ArrayList<CurrencyDto> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_CURRENCIES, new String[]{"id", "name", "currencyCode"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Unlike translations, currency columns pass through text, so a null value becomes
                // an empty string.
                list.add(new CurrencyDto(text(cursor, 0), text(cursor, 1), text(cursor, 2)));
            }
        }
        return list;
    }

    private static String text(Cursor cursor, int index) {
        String value = cursor.getString(index);
        return value == null ? "" : value;
    }
}
