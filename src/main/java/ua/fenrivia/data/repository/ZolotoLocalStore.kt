/*
 * Keeps a local SQLite copy of catalogue categories, of filters and of the variants of each
 * filter, and reads them back as entity objects. Each add method maps one entity to ContentValues
 * and writes it through the writable database with CONFLICT_REPLACE. Each retrieve method runs one
 * query on the readable database, closes the cursor through use, and maps every row with readAll.
 * Variants are tied to filters only by their filter id column, so retrieveFilterVariants is called
 * with an id taken from a FilterEntity. clearFiltersData empties both filter tables together, so a
 * new filter set can be written without leftover rows whose keys no longer occur.
 */
package ua.fenrivia.data.repository

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ua.fenrivia.data.pojo.local.CategoryEntity
import ua.fenrivia.data.pojo.local.FilterEntity
import ua.fenrivia.data.pojo.local.FilterVariantEntity
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_ACTIVE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_FILTER_ID
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_ID
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_IMAGE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_IS_ACTIVE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_MAX
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_MAX_PRICE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_MIN
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_MIN_PRICE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_NAME
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_PARENT_ID
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_POSITION
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_SELECT_TYPE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_SLUG
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_STATUS
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_TITLE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_TYPE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_VALUE
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.COLUMN_VARIANTS_ID
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.TABLE_CATEGORY
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.TABLE_FILTER
import ua.fenrivia.data.repository.ZolotoDatabase.Companion.TABLE_FILTER_VARIANT
import ua.fenrivia.tools.DateParseUtility

/**
 * Reads and writes the cached categories and filters. A row with the same key as a stored one
 * replaces it.
 */
class ZolotoLocalStore(
    private val database: ZolotoDatabase,
    private val dateParseUtility: DateParseUtility
) {

    fun addCategoryData(category: CategoryEntity) {
        val values = ContentValues().apply {
            put(COLUMN_ID, category.id)
            put(COLUMN_SLUG, category.slug)
            put(COLUMN_NAME, category.name)
            put(COLUMN_IMAGE, category.image)
            // parentId is the only value retrieveSubCategories matches on, so a category is listed
            // only under the exact parent id written here.
            put(COLUMN_PARENT_ID, category.parentId)
        }
        // SQLite performs the replace by deleting the clashing row and inserting this one. Unless
        // the id column is itself the rowid, a replaced category therefore gets a new rowid and
        // moves to the end of the rowid order used by retrieveSubCategories.
        database.writableDatabase.insertWithOnConflict(TABLE_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Returns the children of one category in rowid order. For example, a call with 5 gives every
     * row whose parent column holds 5, and a parent with no children gives an empty list. The id
     * is bound as a string argument rather than joined into the SQL text.
     */
    fun retrieveSubCategories(parentId: Int): List<CategoryEntity> =
        database.readableDatabase.query(
            TABLE_CATEGORY, null, "$COLUMN_PARENT_ID = ?", arrayOf(parentId.toString()),
            null, null, "rowid"
        ).use { cursor ->
            cursor.readAll {
                // A column missing from the table makes getColumnIndexOrThrow throw. Slug and
                // image may be NULL and come back as null, while id, name and parentId are read
                // without a null check.
                CategoryEntity(
                    id = getInt(getColumnIndexOrThrow(COLUMN_ID)),
                    slug = getStringOrNull(COLUMN_SLUG),
                    name = getString(getColumnIndexOrThrow(COLUMN_NAME)),
                    image = getStringOrNull(COLUMN_IMAGE),
                    parentId = getInt(getColumnIndexOrThrow(COLUMN_PARENT_ID))
                )
            }
        }

    /**
     * Both deletes run in one transaction. If either throws, endTransaction in finally runs
     * without setTransactionSuccessful and both tables keep their rows. Variants are removed
     * before the filters that their filter id column points to.
     */
    fun clearFiltersData() {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE_FILTER_VARIANT, null, null)
            db.delete(TABLE_FILTER, null, null)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Writes one filter with its bounds, price range, position and active flag. Position is the
     * first sort key of retrieveLastFilters, and the active flag is read back there as an int.
     */
    fun addFilterData(filter: FilterEntity) {
        val values = ContentValues().apply {
            put(COLUMN_ID, filter.id)
            put(COLUMN_TYPE, filter.type)
            put(COLUMN_TITLE, filter.title)
            put(COLUMN_MAX, filter.max)
            put(COLUMN_MIN, filter.min)
            put(COLUMN_MIN_PRICE, filter.minPrice)
            put(COLUMN_MAX_PRICE, filter.maxPrice)
            put(COLUMN_POSITION, filter.position)
            put(COLUMN_IS_ACTIVE, filter.isActive)
        }
        database.writableDatabase.insertWithOnConflict(TABLE_FILTER, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Writes one variant under the filter named by filterId. retrieveFilterVariants returns it
     * only when asked with exactly that id.
     */
    fun addFilterVariantData(variant: FilterVariantEntity) {
        val values = ContentValues().apply {
            put(COLUMN_ID, variant.id)
            put(COLUMN_FILTER_ID, variant.filterId)
            put(COLUMN_VARIANTS_ID, variant.variantsId)
            put(COLUMN_SLUG, variant.slug)
            put(COLUMN_ACTIVE, variant.active)
            put(COLUMN_STATUS, variant.status)
            put(COLUMN_SELECT_TYPE, variant.selectType)
            put(COLUMN_POSITION, variant.position)
            put(COLUMN_VALUE, variant.value)
        }
        database.writableDatabase.insertWithOnConflict(TABLE_FILTER_VARIANT, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * All cached filters in their stored order: by position, then by time of writing.
     */
    fun retrieveLastFilters(): List<FilterEntity> =
        database.readableDatabase.query(
            TABLE_FILTER, null, null, null, null, null, "$COLUMN_POSITION, rowid"
        ).use { cursor ->
            cursor.readAll {
                FilterEntity(
                    id = getString(getColumnIndexOrThrow(COLUMN_ID)),
                    type = getStringOrNull(COLUMN_TYPE),
                    title = getString(getColumnIndexOrThrow(COLUMN_TITLE)),
                    max = getInt(getColumnIndexOrThrow(COLUMN_MAX)),
                    min = getInt(getColumnIndexOrThrow(COLUMN_MIN)),
                    minPrice = getInt(getColumnIndexOrThrow(COLUMN_MIN_PRICE)),
                    maxPrice = getInt(getColumnIndexOrThrow(COLUMN_MAX_PRICE)),
                    position = getInt(getColumnIndexOrThrow(COLUMN_POSITION)),
                    isActive = getInt(getColumnIndexOrThrow(COLUMN_IS_ACTIVE))
                )
            }
        }

    /**
     * Returns the variants of one filter ordered by position, with rowid deciding between equal
     * positions so their order stays fixed. A filter id with no variants gives an empty list.
     */
    fun retrieveFilterVariants(filterId: String): List<FilterVariantEntity> =
        database.readableDatabase.query(
            TABLE_FILTER_VARIANT, null, "$COLUMN_FILTER_ID = ?", arrayOf(filterId),
            null, null, "$COLUMN_POSITION, rowid"
        ).use { cursor ->
            cursor.readAll {
                FilterVariantEntity(
                    id = getString(getColumnIndexOrThrow(COLUMN_ID)),
                    filterId = getString(getColumnIndexOrThrow(COLUMN_FILTER_ID)),
                    variantsId = getStringOrNull(COLUMN_VARIANTS_ID),
                    slug = getStringOrNull(COLUMN_SLUG),
                    active = getInt(getColumnIndexOrThrow(COLUMN_ACTIVE)),
                    status = getInt(getColumnIndexOrThrow(COLUMN_STATUS)),
                    selectType = getStringOrNull(COLUMN_SELECT_TYPE),
                    position = getInt(getColumnIndexOrThrow(COLUMN_POSITION)),
                    value = getStringOrNull(COLUMN_VALUE)
                )
            }
        }

    /**
     * Maps every row of a cursor that has not been moved yet. The first moveToNext steps from
     * before the first row onto row 0, and it returns false past the last row, so an empty result
     * yields an empty list. The list is sized from count up front, and row runs with the cursor as
     * receiver, reading the current row.
     */
    private fun <T> Cursor.readAll(row: Cursor.() -> T): List<T> {
        val rows = ArrayList<T>(count)
        while (moveToNext()) rows.add(row())
        return rows
    }

    /**
     * Checks isNull before reading because Cursor leaves the result of getString on a NULL column
     * to the implementation. An absent column still throws from getColumnIndexOrThrow.
     */
    private fun Cursor.getStringOrNull(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }
}
