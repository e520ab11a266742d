/*
 * Keeps a queue of URL tasks in SQLite table tb_waitTask of database com.at.db, at schema version
 * 1. addTask wraps a URL in an ATTagOperation and inserts it. getTasks reads every row back in
 * order of oldest timestamp first. deleteTask removes one row by its _id.
 */
package com.at;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ATDbHelper extends SQLiteOpenHelper
{
    /**
     * Column order fixes the cursor indexes that getTasks reads: 0 is _id, 1 is url and 2 is
     * time_stamps.
     */
    private static final String[] columns = { "_id", "url", "time_stamps" };

    public ATDbHelper(Context context)
    {
        super(context, "com.at.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db)
    {
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so SQLite assigns it automatically
        // when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_waitTask (time_stamps INTEGER NOT NULL , url TEXT NOT NULL , _id INTEGER PRIMARY KEY );");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public boolean addTask(String url)
    {
        return insertTask(new ATTagOperation(url));
    }

    public boolean insertTask(ATTagOperation operation)
    {
        // Returns false when the row is not inserted or on any exception, including failing to
        // open the database, and never throws.
        boolean flag = false;
        try
        {
            flag = getWritableDatabase().insert("tb_waitTask", null, operation.toContentValues(0)) != -1;
        }
        catch (Exception e)
        {
        }
        return flag;
    }

    public boolean deleteTask(int id)
    {
        // Returns true whenever delete does not throw, including when no row has that id, because
        // the count of affected rows is ignored.
        try
        {
            getWritableDatabase().delete("tb_waitTask", "_id=?", new String[] { Integer.toString(id) });
            return true;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public ArrayList<ATTagOperation> getTasks()
    {
        // Opened outside the try, so a failure to open the database propagates to the caller
        // rather than yielding an empty list.
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<ATTagOperation> tasks = new ArrayList<ATTagOperation>();
        Cursor cursor = null;
        try
        {
            cursor = db.query("tb_waitTask", columns, null, null, null, null, "time_stamps ASC");
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    do
                    {
                        // Builds each operation from url, id and timestamp in that order, matching
                        // the indexes of the columns array.
                        tasks.add(new ATTagOperation(cursor.getString(1),
                                cursor.getInt(0),
                                cursor.getLong(2)));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
            return tasks;
        }
        catch (Exception e)
        {
            if (cursor != null) {
                cursor.close();
            }
            // On a failure partway through the read, returns the tasks already collected rather
            // than an empty list.
            return tasks;
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
