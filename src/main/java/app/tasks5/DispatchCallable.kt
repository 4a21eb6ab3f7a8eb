/*
 * Runs one of several unrelated background tasks on the two arguments captured at construction,
 * chosen by kind, so one Callable type can be handed to an executor for each. Kind 0 runs a
 * deferred call and releases a latch, and 1 forwards to Context.d. Kind 2 records a finished
 * worker's outcome in the work database and updates dependent work, and 3 queues a messaging
 * intent and starts the messaging service. Kind 4 stores fetch settings in shared preferences, and
 * every other value writes a config payload to a private file. Each branch casts first and second
 * to the types it expects, so a mismatched pair fails with ClassCastException.
 */
package app.tasks5

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.WorkDatabase_Impl
import app.compat.FetchSettings
import app.consent.support.ConsentHelper
import app.consent.support.DeleteDependenciesStatement
import app.consent.support.MemberScopeCache
import app.consent.support.RunState
import app.consent.support.WorkSpecDao
import app.errors.NoWhenBranchException
import app.facebook.DeferredCall
import app.helpers.BuilderHelper
import app.messaging.ChainRequest
import app.messaging.ServiceStarter
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.storage.ConfigFile
import app.remoteconfig.storage.ConfigFileHolder
import app.remoteconfig.storage.ConfigPayload
import app.remoteconfig.storage.PrefsStore
import app.ui.compose2.ComposeHelpers
import app.work.Data
import app.work.Logger2
import app.work.WorkerResult
import app.work.WorkerResultRetry
import app.work.WorkerResultSuccess
import app.work.impl.WorkerConstants
import app.work.impl.WorkerJob
import app.work.impl.WorkerOutcome
import app.work.impl.WorkerOutcomeFailure
import app.work.impl.WorkerOutcomeReschedule
import app.work.impl.WorkerOutcomeSuccess
import io.opentelemetry.context.Context
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class DispatchCallable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun call(): Any? {
        // The kind selects which task runs on the two stored arguments.
        return when (kind) {
            0 -> {
                // The result is published through holder.primary. holder.secondary may be null, in
                // which case there is no latch to release.
                val holder = first as ConsentHelper
                val task = second as DeferredCall
                val latch = holder.secondary as CountDownLatch?
                try {
                    holder.primary = task.call()
                } finally {
                    latch?.countDown()
                }
                null
            }

            1 -> {
                // This branch returns whatever Context.d returns for the stored pair and does
                // nothing else.
                Context.d(first as Context, second as Callable<Any?>)
            }

            2 -> {
                // This flag is the branch's return value. It stays false unless a path below calls
                // job.reschedule or puts the work spec back to state 1.
                var rescheduled = false
                val outcome = first as WorkerOutcome
                val job = second as WorkerJob
                val workSpecId = job.workSpecId
                val workSpecDao: WorkSpecDao = job.workSpecDao
                if (outcome is WorkerOutcomeSuccess) {
                    val result: WorkerResult = outcome.result
                    // The state is read before the delete statement runs, and every later decision
                    // on the success path uses this snapshot.
                    val state = workSpecDao.getState(workSpecId)
                    // Runs the shared delete statement for this work spec inside a transaction.
                    val cache: MemberScopeCache = job.workDatabase.dependencyCache()
                    val database: RoomDatabase = cache.database as WorkDatabase_Impl
                    database.assertNotSuspendingTransaction()
                    val deleteStatement: SharedSQLiteStatement = cache.deleteStatement as DeleteDependenciesStatement
                    // The statement is shared, so it is acquired and released around each use.
                    // Release sits in the outer finally, so it runs even if beginTransaction or
                    // the update throws.
                    val statement = deleteStatement.acquire()
                    statement.bindString(1, workSpecId)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            // Without setTransactionSuccessful, endTransaction would roll the
                            // delete back.
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        deleteStatement.release(statement)
                    }
                    // State 0 skips everything below and returns false, and state 2 dispatches on
                    // the worker result. Any other state that BuilderHelper.isFinished rejects is
                    // rescheduled with -512, and finished states are left alone.
                    if (state != 0) {
                        if (state == 2) {
                            val runState: RunState = job.runState
                            val description = job.workDescription
                            if (result is WorkerResultSuccess) {
                                Logger2.get().info(WorkerConstants.TAG, "Worker result SUCCESS for $description")
                                // A stopped run goes to handleStopped even on success, so no
                                // output is stored and no dependents are released.
                                if (runState.isStopped()) {
                                    job.handleStopped()
                                } else {
                                    workSpecDao.setState(3, workSpecId)
                                    val outputData: Data = result.outputData
                                    workSpecDao.setOutputData(workSpecId, outputData)
                                    // This time is taken once, so every dependent released in the
                                    // loop gets the same period start time.
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val dependencyDao: ConsentHelper = job.dependencyDao

                                    // Only dependents currently in state 5 are checked. For each
                                    // one, the query decides whether it moves to state 1, which
                                    // the log line calls enqueued.
                                    for (dependentId in dependencyDao.getDependentWorkSpecIds(workSpecId) as ArrayList<String>) {
                                        if (workSpecDao.getState(dependentId) == 5) {
                                            // True when every prerequisite of the dependent work is in state 2.
                                            val query: RoomSQLiteQuery = androidx.room.k.a(
                                                1,
                                                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                                            )
                                            query.bindString(1, dependentId)
                                            val dependencyDatabase: RoomDatabase = dependencyDao.primary as WorkDatabase_Impl
                                            dependencyDatabase.assertNotSuspendingTransaction()
                                            val cursor: Cursor = ComposeHelpers.queryCopyingLargeCursor(
                                                dependencyDatabase,
                                                query,
                                                false
                                            )

                                            // An empty cursor counts as still blocked. A value of
                                            // 1 from COUNT(*)=0 means no prerequisite is outside
                                            // state 2, so unblocked becomes true.
                                            val unblocked: Boolean = try {
                                                cursor.moveToFirst() && cursor.getInt(0) != 0
                                            } finally {
                                                // Closing the cursor and releasing the query in
                                                // finally frees both even when the read throws.
                                                cursor.close()
                                                query.release()
                                            }

                                            if (unblocked) {
                                                Logger2.get().info(WorkerConstants.TAG, "Setting status to enqueued for $dependentId")
                                                workSpecDao.setState(1, dependentId)
                                                workSpecDao.setPeriodStartTime(currentTimeMillis, dependentId)
                                            }
                                        }
                                    }
                                }
                            } else if (result is WorkerResultRetry) {
                                Logger2.get().info(WorkerConstants.TAG, "Worker result RETRY for $description")
                                // A retry skips the stopped check that the success and failure
                                // paths make and reschedules directly.
                                job.reschedule(-256)
                                rescheduled = true
                            } else {
                                // Any result that is neither a success nor a retry takes this
                                // failure path.
                                Logger2.get().info(WorkerConstants.TAG, "Worker result FAILURE for $description")
                                if (runState.isStopped()) {
                                    job.handleStopped()
                                } else {
                                    job.handleFailure(result)
                                }
                            }
                        } else if (!BuilderHelper.isFinished(state)) {
                            job.reschedule(-512)
                            rescheduled = true
                        }
                    }
                } else if (outcome is WorkerOutcomeFailure) {
                    // A failure outcome goes straight to handleFailure without reading the state,
                    // and the flag stays false.
                    job.handleFailure(outcome.result)
                } else if (outcome is WorkerOutcomeReschedule) {
                    val delay = outcome.delay
                    // If the state is 0 or finished, the code only logs and returns false.
                    // Otherwise the work is reset to state 1, the outcome's delay is stored as its
                    // stop reason, and the next schedule time is set to -1.
                    val state = workSpecDao.getState(workSpecId)
                    if (state == 0 || BuilderHelper.isFinished(state)) {
                        Logger2.get().debug(
                            WorkerConstants.TAG,
                            BuilderHelper.buildMessage("Status for ", workSpecId, " is ")
                                .append(BuilderHelper.statusName(state))
                                .append(" ; not doing any work").toString()
                        )
                    } else {
                        Logger2.get().debug(
                            WorkerConstants.TAG,
                            BuilderHelper.buildMessage("Status for ", workSpecId, " is ")
                                .append(BuilderHelper.statusName(state))
                                .append("; not doing any work and rescheduling for later execution").toString()
                        )
                        workSpecDao.setState(1, workSpecId)
                        workSpecDao.setStopReason(delay, workSpecId)
                        workSpecDao.setNextScheduleTime(-1L, workSpecId)
                        rescheduled = true
                    }
                } else {
                    // This is reached only for a WorkerOutcome subtype other than the three
                    // handled above.
                    throw NoWhenBranchException(0)
                }
                rescheduled
            }

            3 -> {
                val context = first as android.content.Context
                val intent = second as Intent
                val serviceHelper = ChainRequest.getInstance()
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                (serviceHelper.queue as ArrayDeque<Any?>).offer(intent)
                // Setting the package limits resolution and start to services inside this app.
                val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                serviceIntent.setPackage(context.packageName)

                // Resolves the target service class once and caches it.
                val serviceName: String? = synchronized(serviceHelper) {
                    val cached = serviceHelper.cachedServiceName as String?
                    if (cached != null) {
                        return@synchronized cached
                    }
                    val info: ResolveInfo? = context.packageManager.resolveService(serviceIntent, 0)
                    val serviceInfo: ServiceInfo? = info?.serviceInfo
                    if (serviceInfo != null) {
                        // A service from another package, or one with a null name, is logged as an
                        // error and not cached.
                        if (context.packageName == serviceInfo.packageName) {
                            val name: String? = serviceInfo.name
                            if (name != null) {
                                if (name.startsWith(".")) {
                                    serviceHelper.cachedServiceName = context.packageName + serviceInfo.name
                                } else {
                                    serviceHelper.cachedServiceName = serviceInfo.name
                                }
                                return@synchronized serviceHelper.cachedServiceName as String?
                            }
                        }
                        Log.e(
                            "FirebaseMessaging",
                            "Error resolving target intent service, skipping classname enforcement. Resolved service was: ${serviceInfo.packageName}/${serviceInfo.name}"
                        )
                        return@synchronized null
                    }
                    Log.e(
                        "FirebaseMessaging",
                        "Failed to resolve target intent service, skipping classname enforcement"
                    )
                    null
                }

                // With no resolved name, the intent is still limited to the package but not to a
                // class.
                if (serviceName != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $serviceName")
                    }
                    serviceIntent.setClassName(context.packageName, serviceName)
                }

                // The code is -1 when a component was started, 404 when none matched, 401 on
                // SecurityException and 402 on IllegalStateException. Other exceptions propagate.
                val code: Int = try {
                    val component: ComponentName?
                    if (serviceHelper.hasWakeLockPermission(context)) {
                        component = ServiceStarter.startWakefully(context, serviceIntent)
                    } else {
                        component = context.startService(serviceIntent)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                    }
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
                code
            }

            4 -> {
                val holder = first as RemoteConfigHolder
                val settings = second as FetchSettings
                val store: PrefsStore = holder.store
                // Holding store.lock serialises writers. commit writes synchronously, so both
                // values are stored before the lock is released.
                synchronized(store.lock) {
                    val editor: SharedPreferences.Editor = store.prefs.edit()
                    // The timeout is always written as 60 seconds; only the minimum fetch interval
                    // comes from settings.
                    editor.putLong("fetch_timeout_in_seconds", 60L)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                        .commit()
                }
                null
            }

            else -> {
                val holder = first as ConfigFileHolder
                val payload = second as ConfigPayload
                val file: ConfigFile = holder.file
                // Locking on the file object keeps two writes to the same ConfigFile from
                // interleaving.
                synchronized(file) {
                    // Mode 0 is Context.MODE_PRIVATE, so each write replaces the whole file. An
                    // IOException from opening or writing escapes call, and finally still closes
                    // an opened stream.
                    val stream: FileOutputStream = file.context.openFileOutput(file.fileName, 0)
                    try {
                        stream.write(payload.json.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        stream.close()
                    }
                }
                null
            }
        }
    }
}
