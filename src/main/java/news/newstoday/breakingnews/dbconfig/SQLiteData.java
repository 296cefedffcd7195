/*
 * Creates and queries the app's SQLite database. On a new install, the first database open makes
 * SQLiteOpenHelper run onCreate, which creates the three tables and fills each from its
 * tab-separated asset through loadRows. Each list method runs one query and turns every cursor row
 * into a model object; the newspaper queries share getNewspapers and differ only in their
 * selection. The favourite flag is the only column this class updates.
 */
package news.newstoday.breakingnews.dbconfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import news.newstoday.breakingnews.Models.CategoryModel;
import news.newstoday.breakingnews.Models.CountriesModel;
import news.newstoday.breakingnews.Models.NewsModelNew;

/**
 * The app's database: countries, their categories and their newspapers with a favourite flag.
 */
public class SQLiteData extends SQLiteOpenHelper implements DatabaseObjects {

    private Context mContext;

    public SQLiteData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COUNTRIES + " (" + COUNTRY_ID + " INTEGER PRIMARY KEY, "
                + COUNTRY_NAME + " TEXT, " + COUNTRY_FLAG + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (" + COUNTRY_ID + " INTEGER, "
                + CATEGORY_ID + " TEXT, " + CATEGORY_NAME + " TEXT)");
        // The active and favourite flags are integers with 1 meaning set, as the selection in
        // getFavNewspaperList shows.
        db.execSQL("CREATE TABLE " + TABLE_NEWSPAPERS + " (" + NEWSPAPER_ID + " INTEGER PRIMARY KEY, "
                + COUNTRY_ID + " TEXT, " + CATEGORY_ID + " TEXT, " + NEWSPAPER_TITLE + " TEXT, "
                + NEWSPAPER_URL + " TEXT, " + NEWSPAPER_IS_ACTIVE + " INTEGER, " + NEWSPAPER_IS_FAV + " INTEGER)");
        // Tables are filled in this order from countries.tsv, categories.tsv and newspapers.tsv.
        // An exception in any of them aborts onCreate, which SQLiteOpenHelper runs inside a
        // transaction, so no partly filled database is kept.
        for (String table : new String[]{TABLE_COUNTRIES, TABLE_CATEGORIES, TABLE_NEWSPAPERS}) {
            loadRows(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void loadRows(SQLiteDatabase db, String table) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(table + ".tsv"), "UTF-8"))) {
            // The first line gives the column names; an empty asset makes readLine return null
            // here, and the split then throws NullPointerException.
            String[] columns = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                // Each value is paired with the header column at the same index, and fields beyond
                // the header are ignored. split drops trailing empty fields, so a row whose last
                // value is empty has too few fields and throws ArrayIndexOutOfBoundsException.
                String[] fields = line.split("\t");
                ContentValues contentValues = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    contentValues.put(columns[i], fields[i]);
                }
                // When a row fails, for example on a repeated primary key, insert logs the error
                // and returns -1 rather than throwing, and loading goes on with the next line.
                db.insert(table, null, contentValues);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + table + ".tsv", e);
        }
    }

    public ArrayList<CountriesModel> getCountriesList() {
        ArrayList<CountriesModel> list = new ArrayList<>();
        // All columns are read, sorted by country name, which fixes the order handed to the
        // country adapter.
        Cursor cursor = getReadableDatabase().query(TABLE_COUNTRIES, null, null, null, null, null, COUNTRY_NAME);
        while (cursor.moveToNext()) {
            list.add(new CountriesModel(cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_FLAG))));
        }
        cursor.close();
        return list;
    }

    public ArrayList<CategoryModel> getCategoryList(String countryId) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // There is no ORDER BY, so the list keeps whatever row order SQLite returns; a country
        // with no categories gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_CATEGORIES, null, COUNTRY_ID + " = ?",
                new String[]{countryId}, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new CategoryModel(cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_NAME)), null));
        }
        cursor.close();
        return list;
    }

    public ArrayList<NewsModelNew> getNewspaperList(String countryId, String categoryId) {
        return getNewspapers(COUNTRY_ID + " = ? AND " + CATEGORY_ID + " = ?", countryId, categoryId);
    }

    public ArrayList<NewsModelNew> getFavNewspaperList(String countryId) {
        // Only flagged rows of the given country come back, so favourites of another country are
        // never included.
        return getNewspapers(COUNTRY_ID + " = ? AND " + NEWSPAPER_IS_FAV + " = 1", countryId);
    }

    private ArrayList<NewsModelNew> getNewspapers(String selection, String... selectionArgs) {
        ArrayList<NewsModelNew> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NEWSPAPERS, null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new NewsModelNew(cursor.getInt(cursor.getColumnIndexOrThrow(NEWSPAPER_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(NEWSPAPER_TITLE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(NEWSPAPER_URL)), null,
                    cursor.getInt(cursor.getColumnIndexOrThrow(NEWSPAPER_IS_ACTIVE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(NEWSPAPER_IS_FAV))));
        }
        cursor.close();
        return list;
    }

    /**
     * The stored favourite flag, 0 or 1, of one newspaper.
     */
    public int IsNewsPaperFav(int newspaperId) {
        Cursor cursor = getReadableDatabase().query(TABLE_NEWSPAPERS, new String[]{NEWSPAPER_IS_FAV},
                NEWSPAPER_ID + " = ?", new String[]{String.valueOf(newspaperId)}, null, null, null);
        // Returns 0 when no newspaper has the id, the same as for an unflagged one.
        int isFav = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return isFav;
    }

    /**
     * Stores the flag given under newspaper_is_fav for the newspaper given under newspaper_id.
     */
    public void makeNewspaperFav(ContentValues contentValues) {
        // The values must hold newspaper_id, which also supplies the WHERE argument; that column
        // is rewritten with its own value, and any other keys present are written too. Without
        // newspaper_id the null bind argument throws IllegalArgumentException.
        getWritableDatabase().update(TABLE_NEWSPAPERS, contentValues, NEWSPAPER_ID + " = ?",
                new String[]{contentValues.getAsString(NEWSPAPER_ID)});
    }
}
