package dorlalin.ahmed.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity class for handling database queries in a dynamic way.
 */
public class DbQuery
{
    // <editor-fold desc="Nested Members">
    /**
     * Enumerable values indicating how a db query will be used.
     */
    public enum DbOperationTypes
    {
        /**
         * Only brought forward during fresh install or reinstall.
         */
        FRESH,

        /**
         * Brought forward during fresh install and upgrade. Cannot be altered without breaking the flow.
         */
        BOTH,

        /**
         * Always brought forward.
         */
        ALWAYS,

        /**
         * Only brought forward during upgrade.
         */
        UPGRADE;

        /**
         * Constructor.
         */
        DbOperationTypes()
        {}
    }
    // </editor-fold>

    // <editor-fold desc="Properties">
    /**
     * Sequence no of query to be executed for ease of reachability.
     */
    public int SequenceNo = 0;

    /**
     * Operation type of query to indicate how a db query will be used.
     */
    public DbOperationTypes OperationType = DbOperationTypes.FRESH;

    /**
     * Query text.
     */
    public String Query = "";
    // </editor-fold>

    // <editor-fold desc="Constructor">
    /**
     * Constructor.
     */
    public DbQuery() {}

    /**
     * Constructor.
     * @param sequenceNo Sequence no of query to be executed for ease of reachability.
     * @param type Operation type of query to indicate how a db query will be used.
     * @param query Query text.
     */
    public DbQuery(int sequenceNo, DbOperationTypes type, String query)
    {
        // No validation is done here: the sequence number is not checked for uniqueness and the
        // query text is not checked for null.
        SequenceNo = sequenceNo;
        OperationType = type;
        Query = query;
    }
    // </editor-fold>

    // <editor-fold desc="Public Methods">

    /**
     * Gets all the queries to be executed for creating database.
     * @return Collection of queries to be executed.
     */
    public static List<DbQuery> GetQueryToExecute()
    {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        List<DbQuery> queries = new ArrayList<DbQuery>();

        // SQLite accepts bracketed identifiers. _id is kept unbracketed, and DbUtility.Update and
        // saved-news ordering depend on it.
        queries.add(new DbQuery(1, DbOperationTypes.FRESH, "CREATE TABLE [NewsItem] (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, [Title] TEXT NOT NULL, [Url] TEXT NOT NULL, [Description] TEXT NOT NULL, [PublicationDate] TEXT NULL, [Publisher] TEXT NULL, [ImageUrl] TEXT NULL)"));
        // Sequence numbers 2 to 10 are empty placeholders, and DbHelper skips them.
        queries.add(new DbQuery(2, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(3, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(4, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(5, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(6, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(7, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(8, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(9, DbOperationTypes.FRESH, ""));
        queries.add(new DbQuery(10, DbOperationTypes.FRESH, ""));

        // The sequence ranges 1001, 2001 and 4001 group entries by operation type. Their text is
        // empty, so nothing runs for them at present.
        queries.add(new DbQuery(1001, DbOperationTypes.BOTH, ""));
        queries.add(new DbQuery(2001, DbOperationTypes.ALWAYS, ""));
        queries.add(new DbQuery(4001, DbOperationTypes.BOTH, ""));

        return queries;
    }

    /**
     * Gets all the table names in database.
     * @return Collection of table names in database.
     */
    public static List<String> GetTableNames()
    {
        List<String> names = new ArrayList<String>();
        // Must list every table created above, since DropDBTables drops only the names given here.
        names.add("NewsItem");

        return names;
    }
    // </editor-fold>
}
