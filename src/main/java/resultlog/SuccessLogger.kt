package resultlog

import api.ApiResult
import api.ApiSuccess
import com.zenledor.SpikeLogger

object SuccessLogger {
    fun logSuccess(message: String, result: ApiResult<*>, logger: SpikeLogger) {
        if (logger.isInfoEnabled()) logger.info(message + (result as? ApiSuccess<*>)?.value)
    }
}
