package com.welrevel.matchit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for database, this class handles all DB related operations
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final int DB_VERSION = 7;
    private static final String DB_NAME = "KidsFunLearnDatabase";
    private static DatabaseHelper sInstance;
    private final Context myContext;
    private SQLiteDatabase myDataBase;


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context
     */
    private DatabaseHelper(Context context) {
        // onUpgrade does nothing, so raising DB_VERSION neither migrates the schema nor recopies
        // the asset.
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
    }

    static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context so that the process-wide singleton holds no reference
            // to an activity.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Copies the bundled database only when no openable file exists in the database folder. An
     * IOException while copying ends in an Error. Any other exception is only printed.
     */
    void createDataBase() {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Creates the databases directory and an empty file there, so the FileOutputStream in
            // copyDataBase has a location to write to.
            this.getReadableDatabase();

            try {
                copyDataBase();

            } catch (IOException e) {
                e.printStackTrace();
                throw new Error("Error copying database " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A file counts as present only if SQLite can open it read-only. Any SQLiteException is
     * treated as "not there yet".
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = myContext.getDatabasePath(DB_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }


    /**
     * Overwrites the database file with the asset named DB_NAME, byte for byte, in 1024-byte
     * chunks. The loop ends when read returns -1 at end of stream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DB_NAME).getPath();
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;

        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * The queries below use getReadableDatabase and getWritableDatabase, not myDataBase. close()
     * shuts both.
     */
    void openDataBase() throws SQLException {

        //Open the database
        String myPath = myContext.getDatabasePath(DB_NAME).getPath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }


    /**
     * Only logs. The tables come from the copied asset, not from statements here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate: ");
    }

    /**
     * With write-ahead logging off, the data lives in the single main file, which is the file the
     * asset copy replaces.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Disable write-ahead logging
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //-----------------Database Queries Below----------------

    /**
     * Query to get category name
     *
     * @return
     */
    List<String> getCategoryNames() {
        List<String> categories = new ArrayList<>();
        // Sorted by display_order, while getCategoryIds has no ORDER BY. Matching the two lists by
        // index therefore relies on row order.
        String SQL = "SELECT * FROM Categories ORDER BY display_order";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, null);

        // No rows gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                categories.add(cursor.getString(cursor.getColumnIndex("cat_name")));
            } while (cursor.moveToNext());

            cursor.close();
        }

        return categories;
    }

    /**
     * Query to get category ids
     *
     * @return
     */
    List<Integer> getCategoryIds() {
        List<Integer> categoryIds = new ArrayList<>();
        String SQL = "SELECT * FROM Categories";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                categoryIds.add(cursor.getInt(cursor.getColumnIndex("cat_id")));
            } while (cursor.moveToNext());

            cursor.close();
        }

        return categoryIds;
    }

    /**
     * Query to get content names from specific category
     *
     * @param catId
     * @return
     */
    List<String> getItemNames(int catId) {
        List<String> itemNames = new ArrayList<>();
        String SQL = "SELECT * FROM Contents WHERE Cats_id = " + catId;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                itemNames.add(cursor.getString(cursor.getColumnIndex("conts_name")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemNames;
    }

    /**
     * Query to get category id for a specific category
     *
     * @param categoryName
     * @return
     */
    int getCategoryId(String categoryName) {
        // Returns 1 when no category has this name. If several match, the last row read wins.
        int id = 1;
        String SQL = "SELECT cat_id FROM Categories WHERE cat_name = ?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, new String[]{String.valueOf(categoryName)});

        if (cursor.moveToFirst()) {
            do {
                id = cursor.getInt(cursor.getColumnIndex("cat_id"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return id;
    }

    /**
     * Query to get category name for a specific category id
     *
     * @param categoryId
     * @return
     */
    String getCategoryName(int categoryId) {
        // Returns an empty string when no row matches.
        String name = "";
        String SQL = "SELECT cat_name FROM Categories WHERE cat_id = '" + categoryId + "'";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(cursor.getColumnIndex("cat_name"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return name;
    }

    /**
     * Query to get the score count stored under a specific name
     *
     * @return
     */
    int getScoreCount(String categoryName) {
        String SQL = "SELECT score_count FROM Score WHERE score_name = ?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(SQL, new String[]{String.valueOf(categoryName)});

        // Returns 0 when no Score row has this name.
        int count = 0;

        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(cursor.getColumnIndex("score_count"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * Sets the score count stored under a specific name
     *
     * @param categoryName
     * @param score
     */
    void setScoreCount(String categoryName, int score) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("score_count", score);

        // Only updates an existing row. If score_name matches nothing, no row is changed and
        // nothing is inserted.
        database.update("Score",
                values,
                "score_name = ?",
                new String[]{categoryName}
        );

        // Closes the helper's shared connection. The next getReadableDatabase or
        // getWritableDatabase call opens a new one.
        database.close();
    }
}
