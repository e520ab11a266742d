package com.at;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local SQLite queue of pending URLs in table tb_waitTask, at schema version 1.
 */
public class ATDbHelper extends SQLiteOpenHelper
{
    private static final String[] columns = { "_id", "url", "time_stamps" };

    public ATDbHelper(Context paramContext)
    {
        // With version fixed at 1 and onUpgrade empty, changing the schema needs both the version
        // and the upgrade path changed together.
        super(paramContext, "com.at.db", null, 1);
    }

    public void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
        // IF NOT EXISTS makes a repeated create harmless; _id is the integer primary key filled in
        // by SQLite when the insert leaves it out.
        paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tb_waitTask (time_stamps INTEGER NOT NULL , url TEXT NOT NULL , _id INTEGER PRIMARY KEY );");
    }

    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
    }

    public boolean addTask(String paramString)
    {
        return insertTask(new ATTagOperation(paramString));
    }

    public boolean insertTask(ATTagOperation paramATTagOperation)
    {
        // Returns false when the row is not inserted or on any exception, including failing to
        // open the database, and never throws.
        boolean flag = false;
        try
        {
            flag = getWritableDatabase().insert("tb_waitTask", null, paramATTagOperation.toContentValues(0)) != -1;
        }
        catch (Exception localException)
        {
        }
        return flag;
    }

    public boolean deleteTask(int paramInt)
    {
        try
        {
            // True even when no row had that id, since the delete count is not checked.
            getWritableDatabase().delete("tb_waitTask", "_id=?", new String[] { Integer.toString(paramInt) });
            return true;
        }
        catch (Exception localException)
        {
        }
        return false;
    }

    public ArrayList<ATTagOperation> getTasks()
    {
        // Opening the database is outside the try, so a failure here throws to the caller instead
        // of returning an empty list.
        SQLiteDatabase localSQLiteDatabase = getReadableDatabase();
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
            // Oldest first by time_stamps, so the caller processes tasks in queue order.
            localCursor = localSQLiteDatabase.query("tb_waitTask", columns, null, null, null, null, "time_stamps ASC");
            if (localCursor != null)
            {
                if (localCursor.getCount() > 0)
                {
                    localCursor.moveToFirst();
                    do
                    {
                        // Cursor columns follow the columns array: 0 is _id, 1 is url, 2 is
                        // time_stamps.
                        localArrayList.add(new ATTagOperation(localCursor.getString(1),
                                localCursor.getInt(0),
                                localCursor.getLong(2)));
                    }
                    while (localCursor.moveToNext());
                }
                localCursor.close();
            }
            // An empty table gives an empty list, never null.
            return localArrayList;
        }
        catch (Exception localException)
        {
            if (localCursor != null) {
                localCursor.close();
            }
            return localArrayList;
        }
        finally
        {
            if (localCursor != null) {
                localCursor.close();
            }
        }
    }


}
