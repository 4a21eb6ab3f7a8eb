/*
 * Reports Health Connect's state to a connection and works out which read permissions each data
 * type needs. Availability comes from a package check on the given context. Permission checks and
 * revocation both go through the shared grantedPermissions collection on HealthConnectManager, so
 * a revoke here changes what every later check sees. The settings screen is opened by an intent
 * started from the same context. Permission names come from joining the READ prefix with a record
 * name, so a set from getRequiredPermissions can be passed straight to hasPermissionsGranted.
 */
package core

import android.content.Context
import android.content.Intent
import com.zenledor.SpikePackageChecker
import com.zenledor.healthconnect.HealthConnectAvailability
import com.zenledor.model.SpikeActivitiesStreamDataType
import com.zenledor.model.SpikeActivitiesSummaryDataType
import com.zenledor.model.SpikeBodyDataType
import com.zenledor.model.SpikeBreathingDataType
import com.zenledor.model.SpikeCaloriesDataType
import com.zenledor.model.SpikeDataType
import com.zenledor.model.SpikeDistanceDataType
import com.zenledor.model.SpikeGlucoseDataType
import com.zenledor.model.SpikeHeartRateDataType
import com.zenledor.model.SpikeOxygenSaturationDataType
import com.zenledor.model.SpikeSleepDataType
import com.zenledor.model.SpikeStepsDataType
import com.zenledor.model.SpikeStepsIntradayDataType
import healthconnect.HealthConnectManager

/** The connection's view of Health Connect: availability, permissions and its settings screen. */
class HealthManager(private val context: Context, val logger: SpikeLoggerWrapper?) {

    /**
     * Wraps a single availability value; getAvailabilityStatus only ever yields INSTALLED or
     * NOT_INSTALLED.
     */
    class AvailabilityStatus(val availability: HealthConnectAvailability)

    /**
     * A new package checker is made on each call, so the answer reflects the device at the moment
     * of asking.
     */
    fun getAvailabilityStatus(): AvailabilityStatus = AvailabilityStatus(
        if (SpikePackageChecker().isPackageInstalled(context)) HealthConnectAvailability.INSTALLED
        else HealthConnectAvailability.NOT_INSTALLED
    )

    /**
     * An empty set always passes, since containsAll of nothing is true.
     */
    fun hasPermissionsGranted(permissions: Set<String>): Boolean =
        HealthConnectManager.grantedPermissions.containsAll(permissions)

    suspend fun revokeAllPermissions() {
        /**
         * Empties the shared collection, so any later check of a non-empty set returns false until
         * it is filled again.
         */
        HealthConnectManager.grantedPermissions.clear()
    }

    fun openHealthConnectSettings() {
        // The new-task flag is needed because the context may not be an Activity, and starting an
        // activity from such a context without it throws.
        context.startActivity(
            Intent("androidx.health.ACTION_HEALTH_CONNECT_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The Health Connect read permissions that the given data type's read needs. */
    fun getRequiredPermissions(dataType: SpikeDataType<*>): Set<String> = when (dataType) {
        is SpikeStepsDataType -> setOf(READ + "STEPS")
        is SpikeStepsIntradayDataType -> setOf(READ + "STEPS", READ + "EXERCISE")
        is SpikeCaloriesDataType -> setOf(READ + "TOTAL_CALORIES_BURNED", READ + "ACTIVE_CALORIES_BURNED")
        is SpikeDistanceDataType -> setOf(READ + "DISTANCE")
        is SpikeGlucoseDataType -> setOf(READ + "BLOOD_GLUCOSE")
        is SpikeHeartRateDataType -> setOf(READ + "HEART_RATE", READ + "RESTING_HEART_RATE", READ + "HEART_RATE_VARIABILITY")
        is SpikeOxygenSaturationDataType -> setOf(READ + "OXYGEN_SATURATION")
        is SpikeSleepDataType -> setOf(READ + "SLEEP")
        is SpikeBreathingDataType -> setOf(READ + "RESPIRATORY_RATE")
        is SpikeBodyDataType -> setOf(
            READ + "WEIGHT", READ + "HEIGHT", READ + "BODY_FAT", READ + "BONE_MASS", READ + "LEAN_BODY_MASS",
            READ + "BODY_WATER_MASS", READ + "BLOOD_PRESSURE", READ + "BODY_TEMPERATURE"
        )
        is SpikeActivitiesSummaryDataType, is SpikeActivitiesStreamDataType -> setOf(
            READ + "EXERCISE", READ + "STEPS", READ + "DISTANCE", READ + "TOTAL_CALORIES_BURNED",
            READ + "ACTIVE_CALORIES_BURNED", READ + "HEART_RATE"
        )
        else -> emptySet()
    }

    private companion object {
        /**
         * Prefix for every permission name, e.g. READ + "STEPS" gives
         * "android.permission.health.READ_STEPS".
         */
        const val READ = "android.permission.health.READ_"
    }
}
