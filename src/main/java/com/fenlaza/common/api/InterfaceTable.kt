/*
 * Stores and looks up string key/value pairs in the interface_TB table, using the database from
 * InterfaceDBHelper's shared instance. A lookup opens the readable database, runs one
 * parameterized query and reads the first matching row. A batch insert binds each Url's key and
 * value into one compiled statement. The db and cursor fields are shared by all calls, so close()
 * only releases the cursor left by the latest lookup.
 */
package com.fenlaza.common.api

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils

import com.fenlaza.common.bean.Url

class InterfaceTable {
    private val helper = InterfaceDBHelper.getInstance()
    private var db: SQLiteDatabase? = null
    private var cursor: Cursor? = null

    /**
     * Returns null when the key is empty, when no row matches, or when the query throws. The
     * cursor is closed in finally in every case.
     */
    fun searchValue4Key(key: String): String? {
        var value: String? = null
        if (TextUtils.isEmpty(key)) {
            return value
        }
        try {
            db = helper.readableDatabase
            // Keys ending in ".*" are matched in lowercase, so "Api.*" looks up "api.*". All other
            // keys must match exactly.
            if (key.endsWith(".*")) {
                val sql = "SELECT value FROM interface_TB WHERE key = ?"
                cursor = db?.rawQuery(sql, arrayOf(key.lowercase()))
            } else {
                cursor = db?.rawQuery("SELECT value FROM interface_TB WHERE key=?", arrayOf(key))
            }
            if (cursor?.moveToNext()!!) {
                value = cursor!!.getString(0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            close()
        }
        return value
    }

    fun insertArray(list: List<Url>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        db = helper.writableDatabase
        val statement: SQLiteStatement? = db?.compileStatement("INSERT INTO interface_TB(key,value)  VALUES( ?, ?)")
        // If this thread already holds the database lock, the rows are inserted without opening a
        // new transaction. Otherwise they run in one transaction. An exception skips
        // setTransactionSuccessful, so endTransaction does not commit.
        val isLock: Boolean = db!!.isDbLockedByCurrentThread

        if (isLock) {
            synchronized(InterfaceTable::class.java) {
                try {
                    for (url in list) {
                        val (key, value) = url
                        statement?.bindString(1, key)
                        statement?.bindString(2, value)
                        statement?.executeInsert()
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            db?.beginTransaction()
            try {
                synchronized(InterfaceTable::class.java) {
                    for (url in list) {
                        val (key, value) = url
                        statement?.bindString(1, key)
                        statement?.bindString(2, value)
                        statement?.executeInsert()
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                db?.endTransaction()
            }
        }
        statement?.close()
    }

    fun clearTable() {
        // A null where-clause deletes every row in interface_TB.
        db = helper.writableDatabase
        db?.delete("interface_TB", null, null)
    }

    /**
     * Only the cursor is released; the database handle stays open.
     */
    fun close() {
        cursor?.close()
        cursor = null
    }
}
