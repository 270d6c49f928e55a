/*
 * Defines the cache tables for categories, filters and filter variants, and hands out one helper
 * per process. The constructor is private, so getDatabaseInstance is the only way in. Table and
 * column constants are public so other code can query with the same names.
 */
package ua.fenrivia.data.repository

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Local cache of categories and filters. Its tables hold copies of server data only, so an
 * upgrade simply recreates them.
 */
class ZolotoDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Keyed by id and parent_id together, so one category can sit under several parents. For
        // example, id 12 under parents 0 and 5 makes two rows.
        db.execSQL(
            "CREATE TABLE $TABLE_CATEGORY (" +
                "$COLUMN_ID INTEGER NOT NULL, " +
                "$COLUMN_SLUG TEXT, " +
                "$COLUMN_NAME TEXT NOT NULL, " +
                "$COLUMN_IMAGE TEXT, " +
                "$COLUMN_PARENT_ID INTEGER NOT NULL, " +
                "PRIMARY KEY ($COLUMN_ID, $COLUMN_PARENT_ID))"
        )
        // Keyed by the text id alone, so a second row with the same id conflicts.
        db.execSQL(
            "CREATE TABLE $TABLE_FILTER (" +
                "$COLUMN_ID TEXT NOT NULL PRIMARY KEY, " +
                "$COLUMN_TYPE TEXT, " +
                "$COLUMN_TITLE TEXT NOT NULL, " +
                "$COLUMN_MAX INTEGER NOT NULL, " +
                "$COLUMN_MIN INTEGER NOT NULL, " +
                "$COLUMN_MIN_PRICE INTEGER NOT NULL, " +
                "$COLUMN_MAX_PRICE INTEGER NOT NULL, " +
                "$COLUMN_POSITION INTEGER NOT NULL, " +
                "$COLUMN_IS_ACTIVE INTEGER NOT NULL)"
        )
        // Variant ids need only be unique within one filter.
        db.execSQL(
            "CREATE TABLE $TABLE_FILTER_VARIANT (" +
                "$COLUMN_ID TEXT NOT NULL, " +
                "$COLUMN_FILTER_ID TEXT NOT NULL, " +
                "$COLUMN_VARIANTS_ID TEXT, " +
                "$COLUMN_SLUG TEXT, " +
                "$COLUMN_ACTIVE INTEGER NOT NULL, " +
                "$COLUMN_STATUS INTEGER NOT NULL, " +
                "$COLUMN_SELECT_TYPE TEXT, " +
                "$COLUMN_POSITION INTEGER NOT NULL, " +
                "$COLUMN_VALUE TEXT, " +
                "PRIMARY KEY ($COLUMN_ID, $COLUMN_FILTER_ID))"
        )
    }

    /**
     * Drops run first; otherwise onCreate's CREATE TABLE would fail on the existing tables. Cached
     * rows are lost whatever oldVersion is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CATEGORY")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FILTER")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FILTER_VARIANT")
        onCreate(db)
    }

    companion object {
        private const val DATABASE_NAME = "zoloto.db"
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade the next time an existing file is
         * opened.
         */
        private const val DATABASE_VERSION = 1

        const val TABLE_CATEGORY = "category"
        const val TABLE_FILTER = "filter"
        const val TABLE_FILTER_VARIANT = "filter_variant"

        /**
         * Renaming a column without raising DATABASE_VERSION leaves existing files with the old
         * name, so queries fail there.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_SLUG = "slug"
        const val COLUMN_NAME = "name"
        const val COLUMN_IMAGE = "image"
        const val COLUMN_PARENT_ID = "parent_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_TITLE = "title"
        const val COLUMN_MAX = "max"
        const val COLUMN_MIN = "min"
        const val COLUMN_MIN_PRICE = "min_price"
        const val COLUMN_MAX_PRICE = "max_price"
        const val COLUMN_POSITION = "position"
        const val COLUMN_IS_ACTIVE = "is_active"
        const val COLUMN_FILTER_ID = "filter_id"
        const val COLUMN_VARIANTS_ID = "variants_id"
        const val COLUMN_ACTIVE = "active"
        const val COLUMN_STATUS = "status"
        const val COLUMN_SELECT_TYPE = "select_type"
        const val COLUMN_VALUE = "value"

        /**
         * Volatile, so a thread reading outside the lock sees a fully built helper.
         */
        @Volatile
        private var instance: ZolotoDatabase? = null

        fun getDatabaseInstance(context: Context): ZolotoDatabase =
            instance ?: synchronized(this) {
                // The second check stops two threads that both saw null from creating two helpers.
                // applicationContext keeps the singleton off a caller's shorter-lived context.
                instance ?: ZolotoDatabase(context.applicationContext).also { instance = it }
            }
    }
}
