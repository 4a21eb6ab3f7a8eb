// app.network.NetworkResult: retrofit2.Response, under the name the decompiled code uses.
package app.network

typealias NetworkResult<T> = retrofit2.Response<T>
