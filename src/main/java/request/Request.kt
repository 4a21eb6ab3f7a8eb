package request

import app.image.util.RequestExecutionType
import size.SizeResolver

/** An image request: how it runs, where its image goes and how its size is found. */
class Request(
    val executionType: RequestExecutionType,
    val target: Any?,
    val sizeResolver: SizeResolver,
)
