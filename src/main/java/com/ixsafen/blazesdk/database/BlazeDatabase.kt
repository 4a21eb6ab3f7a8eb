package com.ixsafen.blazesdk.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.shared.BlazeSDK
import interactions.InteractionStatusDao

/**
 * The kit's local database: what the user watched, liked and answered, kept for the kit's
 * activity sync (app/sync). Its implementation is [BlazeDatabase_Impl]; only the tables its
 * callers read are in it.
 */
internal abstract class BlazeDatabase : RoomDatabase() {

    abstract fun getVideosViewedDao(): VideosViewedDao

    abstract val storyPageDao: StoryPageDao

    abstract val momentsViewedDao: MomentsViewedDao

    abstract val momentsLikedDao: MomentsLikedDao

    abstract val interactionStatusDao: InteractionStatusDao

    companion object {
        private const val NAME = "blaze_sdk_database"

        @Volatile
        private var database: BlazeDatabase? = null

        /** The database of the kit's application; null until the kit has one. */
        fun instance(): BlazeDatabase? = database ?: synchronized(this) {
            database ?: BlazeSDK.application?.let { application ->
                Room.databaseBuilder(application, BlazeDatabase::class.java, NAME).build().also { database = it }
            }
        }
    }
}
