// healthdata.HealthConnectManager: the Health Connect stand-in healthconnect.HealthConnectManager,
// under the name SpikeConnection and the activity data types use.
package healthdata

typealias HealthConnectManager = healthconnect.HealthConnectManager
