/*
 * Lets a thread bind to a service and then wait on connectedSignal until a binder arrives or a
 * null binding is reported, in which case binder stays null.
 */
package app.service.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class BlockingServiceConnection : ServiceConnection {
    val connectedSignal = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        connectedSignal.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}
    override fun onNullBinding(name: ComponentName) {
        connectedSignal.countDown()
    }
}
