package net.pridera.framework.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;
import java.util.List;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.util.BaseApplication;

/**
 * Main SQLite client to create and handle the DB.
 *
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
	
	private List sqlStatements;  //List of strings
	
	
	/**
	 * Shared by all helpers and set only by the first one constructed. The static methods use that
	 * database and need a helper to exist first.
	 */
	private static SQLiteDatabase database;
	

	/**
	 * Instantiates a new DB helper.
	 * 
	 * @param dbName DB name
	 * @param dbVersion version of the DB
	 * @param sqlStatements List of strings
	 */
	protected DatabaseHelper(String dbName, int dbVersion, List sqlStatements) {
		super(BaseApplication.getContext(), dbName, null, dbVersion);
		this.sqlStatements = sqlStatements;
		
		// getWritableDatabase runs onCreate for a new file, or onUpgrade when the stored version
		// differs from dbVersion.
		if(database == null) database = getWritableDatabase();
	}
	
	
	public static int delete(String table, String whereClause, String[] whereArgs){
		
		return database.delete(table, whereClause, whereArgs);
	}
	
	
	public static Cursor rawQuery(String sql, String[] selectionArgs){
		
		return database.rawQuery(sql, selectionArgs);
	}
	
	public static void execSql(String sql) throws DatabaseException {
		
		try{
			database.execSQL(sql);
			
		}catch(SQLException sqle){
			
			// Wraps the unchecked SQLException so callers must handle the checked
			// DatabaseException.
			throw new DatabaseException(sqle);
		}
	}
	
	
	public static void execSql(String sql, Object[] bindArgs) throws DatabaseException {
		
		try{
			database.execSQL(sql, bindArgs);
			
		}catch(SQLException sqle){
			
			throw new DatabaseException(sqle);
		}
	}
	
	public static void beginTransaction(){
		
		database.beginTransaction();
	}
	
	
	public static void setTransactionSuccessful(){
		
		database.setTransactionSuccessful();
	}
	
	
	public static void endTransaction(){
		
		database.endTransaction();
	}
	
	protected abstract void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion);
	
	
	protected abstract void createTables();


	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// The statement list is required; without it creation stops with an exception naming this
		// class.
		if(this.sqlStatements == null || database == null){
			
			throw new IllegalArgumentException(new StringBuilder(this.getClass().getSimpleName()).append("\tonCreate()").toString());
		}
		
		// All creation statements share one transaction. An SQLException rolls all of them back
		// and is printed, then rethrown.
		database.beginTransaction();
		
        try {
        	
            //loop over all table creation scripts and execute them for initialization
            for (Iterator iterator = sqlStatements.iterator(); iterator.hasNext();) {
				String statement = (String) iterator.next();
				
				database.execSQL(statement);
			}
            
            database.setTransactionSuccessful();
        }catch(SQLException e) {
            
			e.printStackTrace();
			throw e;
        } finally {
			
        	database.endTransaction();
		}
        
        // Runs after the transaction ends, only if the statements succeeded.
        createTables();
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Version changes are left entirely to the subclass.
		upgradeTables(db, oldVersion, newVersion);
	}
}
