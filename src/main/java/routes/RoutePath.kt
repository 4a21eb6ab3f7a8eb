package routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

/** The path of a type-safe route (its serial name, the route navigation knows it by). */
@OptIn(InternalSerializationApi::class)
fun routePath(route: Any): String = route::class.serializer().descriptor.serialName
