package dorlalin.ahmed.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import dorlalin.ahmed.utility.Configuration;
import dorlalin.ahmed.utility.Log;

/**
 * Class for handling database creation, version control and maintenance.
 */
public class DbHelper extends SQLiteOpenHelper
{
    // <editor-fold desc="Properties">
    /**
     * Name of the database.
     */
    public static final String DATABASE_NAME = Configuration.PA_DB_NAME;
    /**
     * Version no of database.
     */
    public static final int DATABASE_VERSION = Configuration.PA_DB_VERSION;
    /**
     * Context of application.
     */
    private Context context;
    // </editor-fold>

    // <editor-fold desc="Constructor">

    /**
     * Constructor.
     * @param context Context of application.
     */
    public DbHelper(Context context)
    {
        // Passing null as the cursor factory gives the default cursors. Raising DATABASE_VERSION
        // is what makes onUpgrade run on devices that already have the file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
    // </editor-fold>

    // <editor-fold desc="Public Methods">

    /**
     * Creates database tables during database creation time.
     * @param db SQLiteDatabase object to use.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs every non-empty query regardless of its operation type, so FRESH, BOTH, ALWAYS and
        // UPGRADE entries all execute on first creation.
        CreateDBTables(db);
    }

    /**
     * Upgrades database when database version is upgraded.
     * @param db SQLiteDatabase object to use.
     * @param oldVersion Old version no.
     * @param newVersion New version no.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Reruns the same creation list on upgrade without dropping anything first, so a CREATE
        // TABLE for an existing table fails and is only logged, while the loop goes on with the
        // next query.
        CreateDBTables(db);
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Drops database tables.
     * @param db SQLiteDatabase object to use.
     */
    private void DropDBTables(SQLiteDatabase db)
    {
        // Table names come from DbQuery.GetTableNames and must match the names used in the
        // creation queries.
        List<String> names = DbQuery.GetTableNames();

        for(String name : names)
        {
            try
            {
                // Empty names are skipped so no bare "DROP TABLE" statement is sent.
                if(!name.equals(""))
                {
                    db.execSQL("DROP TABLE " + name);
                }
            }
            catch (SQLException exception)
            {
                // A failed drop is logged and the loop continues, so one missing table does not
                // stop the others from being dropped.
                Log.PrintLog(context, "Error occurred while dropping table : " + name);
                exception.printStackTrace();
            }
        }
    }

    /**
     * Creates database tables.
     * @param db SQLiteDatabase object to use.
     */
    private void CreateDBTables(SQLiteDatabase db)
    {
        // Queries run in list order, so a query that depends on another must be placed after it.
        List<DbQuery> queries = DbQuery.GetQueryToExecute();

        for(DbQuery query : queries)
        {
            try
            {
                // Empty entries act as reserved sequence slots and are skipped.
                if(!query.Query.equals(""))
                {
                    db.execSQL(query.Query);
                }
            }
            catch (SQLException exception)
            {
                // The sequence number identifies which entry failed; execution carries on with the
                // remaining queries.
                Log.PrintLog(context, "Error occurred while executing sequence no: " + query.SequenceNo);
                exception.printStackTrace();
            }
        }
    }
    // </editor-fold>
}
