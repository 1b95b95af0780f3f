/*
 * Gives each table entity generic insert, update, delete and query methods built on reflection and
 * SQL text. Insert and Update turn the subclass's own declared fields into column values keyed by
 * field name. The read methods build SELECT text, run it through DbUtility and pass the resulting
 * cursor to the subclass's Map. A subclass supplies the table name and a row mapper, and its field
 * names must match the table's column names.
 */
package dorlalin.ahmed.data.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dorlalin.ahmed.db.DbUtility;
import dorlalin.ahmed.utility.Log;
import dorlalin.ahmed.utility.Utility;

public abstract class EntityBase<T>{

    /**
     * Table name, used in brackets in the SQL text and passed to the DbUtility insert, update and
     * delete calls.
     */
    protected abstract String EntityName();
    /**
     * Builds one entity from the cursor's current row; Find calls it once per row.
     */
    protected abstract T Map(Cursor cursor);

    public void Insert(Context context){
        // getDeclaredFields returns only the fields declared on the runtime subclass, not
        // inherited ones.
        Field [] fieldList = this.getClass().getDeclaredFields();
        ContentValues cv = new ContentValues();
        try {
            for(Field field : fieldList){
                // The Id field is never written on insert.
                if(!field.getName().equals("Id")) {
                    String dataType = field.getType().getSimpleName();
                    if (dataType.equals("String")) {
                        Object temp = field.get(this);
                        // A null string is stored as an empty string.
                        cv.put(field.getName(), (temp == null) ? "" : temp.toString());
                    } else if (dataType.equals("int")) {
                        cv.put(field.getName(), Utility.ParseInt(field.get(this).toString()));
                    } else if (dataType.equals("boolean")) {
                        cv.put(field.getName(), Utility.ParseBoolean(field.get(this).toString()));
                    } else if (dataType.equals("double")) {
                        cv.put(field.getName(), Utility.ParseDouble(field.get(this).toString()));
                    } else if (dataType.equals("Date")) {
                        // A Date field is written as its toString text. It is left out when it is
                        // null, since the exception is caught, or when its text is empty. Fields
                        // of any other type are skipped without notice.
                        String value = "";
                        try {
                            value = field.get(this).toString();
                        } catch (Exception ex) {
                            value = "";
                        }
                        if (!value.equals("")) {
                            cv.put(field.getName(), value);
                        }
                    }
                }
            }
            // Any exception while reading fields aborts the whole insert, so nothing is written
            // and only the exception class is logged.
            new DbUtility(context).Insert(EntityName(), cv);
        }
        catch (Exception e){
            Log.PrintLog(context, "Error occurred while inserting data into " +
                    this.EntityName() + ". Details: " + e.getClass());
            e.printStackTrace();
        }
    }

    public void Update(Context context){
        Field [] fieldList = this.getClass().getDeclaredFields();
        ContentValues cv = new ContentValues();
        int Id = 0;
        try {
            for(Field field : fieldList){

                if(field.getName().equals("Id")){
                    // The Id field is parsed from its text and selects the row to change; it is
                    // not itself written as a column.
                    Id = Utility.ParseInt(field.get(this).toString());
                }
                else {
                    String dataType = field.getType().getSimpleName();
                    if (dataType.equals("String")) {
                        Object temp = field.get(this);
                        cv.put(field.getName(), (temp == null) ? "" : temp.toString());
                    } else if (dataType.equals("int")) {
                        cv.put(field.getName(), Utility.ParseInt(field.get(this).toString()));
                    } else if (dataType.equals("boolean")) {
                        cv.put(field.getName(), Utility.ParseBoolean(field.get(this).toString()));
                    } else if (dataType.equals("double")) {
                        cv.put(field.getName(), Utility.ParseDouble(field.get(this).toString()));
                    } else if (dataType.equals("Date")) {
                        String value = "";
                        try {
                            value = field.get(this).toString();
                        } catch (Exception ex) {
                            value = "";
                        }
                        if (!value.equals("")) {
                            cv.put(field.getName(), value);
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.PrintLog(context, "Error occurred while updating data of " +
                    this.EntityName() + ". Details: " + e.getClass());
            e.printStackTrace();
            try {
                String data = "";
                for(Field field : fieldList){
                    // Logs each field as name[type][value]---, for example
                    // Title[String][Cells]---, to show the values present when the failure
                    // happened.
                    data += field.getName() + "[" + field.getType().getSimpleName() + "][" + field.get(this) + "]---";
                }
                Log.PrintLog(context, "Class: " + this.EntityName() + "-Field Count: "
                        + fieldList.length + "-Data: " + data);
            }
            catch (Exception ex){
                Log.PrintLog(context, "ERROR");
            }
        }
        // An Id of 0, which a newly constructed NewsItem has, skips the update entirely.
        if(Id != 0)
            new DbUtility(context).Update(EntityName(), Id, cv);
    }

    public void Delete(Context context, String whereClause){
        // whereClause is passed on as given; the saved-news adapter passes text such as _id=5.
        new DbUtility(context).Delete(this.EntityName(), whereClause);
    }

    public T Get(Context context, String whereClause){
        T result = null;
        String query = "SELECT * FROM [" + this.EntityName() + "]";
        // An empty whereClause selects the whole table. For the NewsItem table and _id=3, the
        // query becomes SELECT * FROM [NewsItem] WHERE _id=3.
        query += whereClause.equals("") ? "" : " WHERE " + whereClause;
        Cursor cursor = ExecuteQuery(context, query);
        // Only the cursor's current row is mapped, so a query matching several rows still yields
        // one entity. Null comes back when no cursor is obtained.
        result = (cursor == null) ? null : Map(cursor);
        if(cursor != null)
            cursor.close();
        return result;
    }

    public T GetById(Context context, int id){
        T result = null;
        // id is appended to the WHERE clause and compared with the _id column.
        String query = "SELECT * FROM [" + this.EntityName() + "] WHERE _id=" + id;
        Cursor cursor = ExecuteQuery(context, query);
        result = (cursor == null) ? null : Map(cursor);
        if(cursor != null)
            cursor.close();
        return result;
    }
    public List<T> Find(Context context, String whereClause, String orderBy){
        List<T> result = null;
        String query = "SELECT * FROM [" + this.EntityName() + "]";
        query += whereClause.equals("") ? "" : " WHERE " + whereClause;
        // Both clauses are optional. Passing an empty string for each gives a plain full-table
        // select, while an orderBy of Title appends ORDER BY Title.
        query += orderBy.equals("") ? "" : " ORDER BY " + orderBy;
        Cursor cursor = ExecuteQuery(context, query);
        // A null cursor gives a null result rather than an empty list, so callers must handle
        // both.
        if(cursor == null){
            result = null;
        }
        else{
            result = new ArrayList<T>();
            // Reading starts at whatever row the cursor is on and continues until it has moved
            // past the last row.
            while(!cursor.isAfterLast()){
                T obj = Map(cursor);
                result.add(obj);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return result;
    }

    protected Cursor ExecuteQuery(Context context, String query){
        // Each read method goes through this single call, which creates a new DbUtility for every
        // query.
        return new DbUtility(context).GetResultFromQuery(query);
    }
}
