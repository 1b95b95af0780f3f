package dorlalin.ahmed.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

import dorlalin.ahmed.utility.Log;

/**
 * Utility class for handling database activities.
 */
public class DbUtility
{
    // <editor-fold desc="Properties">
    /**
     * Database helper object.
     */
    private DbHelper dbHelper;

    /**
     * Database object.
     */
    private SQLiteDatabase db;

    /**
     * Context of application.
     */
    private Context context;
    // </editor-fold>

    // <editor-fold desc="Constructor">
    /**
     * Constructor for Database utility.
     * @param context Context of application.
     */
    public DbUtility(Context context)
    {
        // Creating the helper opens nothing; the database file is opened by each operation and
        // then closed.
        this.context = context;
        dbHelper = new DbHelper(context);
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Opens database with writable mode.
     */
    private void OpenWritableDb()
    {
        // A failure is logged and thrown on, so the caller sees its real cause.
        try
        {
            db = dbHelper.getWritableDatabase();
        }
        catch (Exception ex)
        {
            Log.PrintLog(context, "Error occurred while opening database in write mode");
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Opens database with readable mode.
     * @throws SQLException
     */
    private void OpenReadableDb() throws SQLException
    {
        try
        {
            // This may still return a writable database. An open failure is swallowed here, so the
            // declared SQLException is never thrown.
            db = dbHelper.getReadableDatabase();
        }
        catch (Exception ex)
        {
            Log.PrintLog(context, "Error occurred while opening database in read mode");
            ex.printStackTrace();
        }
    }

    /**
     * Closes database.
     */
    private void CloseDb()
    {
        if (db != null)
        {
            db.close();
            db = null;
        }
    }
    // </editor-fold>

    // <editor-fold desc="Public Methods">

    /**
     * Gets db absolute path.
     * @return Db path.
     */
    public String GetDbPath()
    {
        String path = "";

        try
        {
            OpenReadableDb();
            // If opening failed, db is null and the resulting exception leaves path as "".
            path = db.getPath();
        }
        catch (Exception ex)
        {
            // Path stays empty on failure
        }
        finally
        {
            CloseDb();
        }

        return path;
    }

    /**
     * Executes non-select query.
     * @param query Non-select query to execute.
     */
    public void ExecuteQuery(String query)
    {
        try
        {
            OpenWritableDb();
            db.execSQL(query);
        }
        catch (android.database.SQLException ex)
        {
            // A failed open or statement is logged and thrown on to the caller.
            Log.PrintLog(context, "Error occurred while executing query: " + query);
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            CloseDb();
        }
    }

    /**
     * Executes select query.
     * @param query Select query to execute.
     */
    public Cursor GetResultFromQuery(String query)
    {
        Cursor cur = null;

        try
        {
            OpenReadableDb();
            // The database stays open while the caller reads past the first window, and closes
            // with the cursor. Null is returned when the query fails.
            cur = new CursorWrapper(db.rawQuery(query, null))
            {
                @Override
                public void close()
                {
                    super.close();
                    CloseDb();
                }
            };
            cur.moveToFirst();
        }
        catch (Exception ex)
        {
            cur = null;
            Log.PrintLog(context, "Error occurred while executing query: " + query);
            ex.printStackTrace();
        }
        finally
        {
            if (cur == null)
                CloseDb();
        }

        return cur;
    }

    public void Insert(String tableName, ContentValues values)
    {
        try
        {
            OpenWritableDb();
            db.insert(tableName, null, values);
        }
        finally
        {
            CloseDb();
        }
    }

    public void Update(String tableName, int id, ContentValues values)
    {
        try
        {
            OpenWritableDb();
            // The id is an int, so the quoted literal holds only digits; SQLite's column affinity
            // compares it with the integer _id.
            db.update(tableName, values, "_id = '" + id + "'", null);
        }
        finally
        {
            CloseDb();
        }
    }

    public void Delete(String tableName, String condition)
    {
        try
        {
            OpenWritableDb();
            // A null or empty condition deletes every row in the table.
            db.delete(tableName, condition, null);
        }
        finally
        {
            CloseDb();
        }
    }

    public boolean IsTableExists(String tableName)
    {
        // Escape quotes so the name stays a single SQL literal
        String safeName = tableName == null ? null : tableName.replace("'", "''");
        // Because single quotes are doubled, a name like o'x becomes 'o''x'. A null name is
        // embedded as the text null.
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + safeName + "'";
        Cursor cur = GetResultFromQuery(query);

        // False is returned both when the table is missing and when the query fails.
        boolean exists = (cur != null && cur.getCount() > 0);
        if (cur != null)
            cur.close();
        return exists;
    }
    // </editor-fold>
}
