/*
 * A Room database giving access to bar and city DAOs, stored in the file NAME.
 */
package com.pl.rwc.barfinder.data.local

import androidx.room.RoomDatabase

abstract class BarFinderDb : RoomDatabase() {
    abstract fun barDao(): BarDao

    abstract fun cityDao(): CityDao

    companion object {
        /** The database's file. */
        const val NAME = "bar_finder.db"
    }
}
