package resultlog

import api.ApiFailure
import api.ApiResult
import com.zenledor.SpikeLogger

object FailureLogger {
    fun logFailure(message: String, result: ApiResult<*>, logger: SpikeLogger) {
        if (logger.isErrorEnabled()) logger.error(message + ((result as? ApiFailure)?.exception?.message ?: result))
    }
}
