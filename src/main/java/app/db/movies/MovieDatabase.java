/*
 * Wraps a one-table SQLite store named "BaseMovie Manager" at schema version 1, shared through a
 * lazily created static instance. Each row holds an id primary key plus imdb_id and poster_path
 * text, and deleteMovie removes rows by imdb_id and logs whether any matched.
 */
package app.db.movies;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentalia.like.globals.GlobalFunctions;

public class MovieDatabase extends SQLiteOpenHelper {
    public static MovieDatabase instance;

    public MovieDatabase(Context context) {
        super(context, "BaseMovie Manager", null, 1);
    }

    /**
     * After the first call, every call returns the same helper and ignores the context it is
     * given.
     */
    public static MovieDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MovieDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCommand = "CREATE TABLE movies(id TEXT PRIMARY KEY,imdb_id TEXT,poster_path TEXT)";
        db.execSQL(sqlCommand);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it with the same schema, so any version bump
        // loses every stored row.
        db.execSQL("DROP TABLE IF EXISTS movies");
        String sqlCommand = "CREATE TABLE movies(id TEXT PRIMARY KEY,imdb_id TEXT,poster_path TEXT)";
        db.execSQL(sqlCommand);
    }

    public void deleteMovie(String itemId){
        final SQLiteDatabase db = this.getWritableDatabase();
        // Matches on imdb_id, not on the id primary key; delete returns the number of removed
        // rows, so 0 means no row had that value.
        final int delete = db.delete("movies", "imdb_id = ?", new String[]{itemId});
        if(delete > 0){
            db.close();
            GlobalFunctions.logger("DB", "deleted"+itemId);
        }else{
            GlobalFunctions.logger("DB", "not deleted"+itemId);
        }

    }
}
