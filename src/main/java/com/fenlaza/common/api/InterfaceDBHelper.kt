/*
 * Opens interface.db at version 1 through one shared helper, created on the first getInstance
 * call.
 */
package com.fenlaza.common.api

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenlaza.base.BaseApplication

/**
 * The database that keeps the config table interface_TB(key, value) between starts.
 */
class InterfaceDBHelper private constructor() :
    SQLiteOpenHelper(BaseApplication.sApplication, "interface.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The columns are untyped text with no key constraint, so the same key can be stored
        // twice.
        db.execSQL("CREATE TABLE interface_TB(key TEXT, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Raising the version wipes the stored rows before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS interface_TB")
        onCreate(db)
    }

    companion object {
        private var instance: InterfaceDBHelper? = null

        @Synchronized
        fun getInstance(): InterfaceDBHelper = instance ?: InterfaceDBHelper().also { instance = it }
    }
}
