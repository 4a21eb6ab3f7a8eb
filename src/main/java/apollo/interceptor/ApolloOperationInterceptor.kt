/*
 * Builds and dispatches the GraphQL getScreen operation through a chain of interceptors, with one
 * class taking one of two roles chosen by its constructor. In the network role it turns a
 * ChainRequest into an HTTP GET or POST carrying the operation name, variables and query text plus
 * fixed operation headers, then runs the request action on the given dispatcher. In the cache role
 * it adds cache headers and the request UUID, passes the request to the next interceptor in the
 * chain, and wraps the resulting flow with callbacks on the cache map. The mode field picks the
 * branch in intercept, and source and executor must hold exactly the types that branch casts them
 * to.
 */
package apollo.interceptor

import app.crypto.CacheContext
import app.crypto.FetchPolicyKey
import app.content2.ConfigSyncContinuation
import headers.ChainProvider
import collections.CollectionUtils
import collections.EmptyLists
import com.lansano.otpublishers.headless.cmp.api.c_2
import com.lansano.otpublishers.headless.cmp.api.i_2
import concurrency.ContextKeyHolder
import context.ContextElement
import context.CustomScalarAdapters
import context.ExecutionContext
import context.ExecutionContextKey
import dispatch.CoroutineDispatcher
import encoding.MatchStatusActions
import app.anim.HashCodeHelper
import flow.ChannelKt
import flow.CombinedFlow
import flow.EffectFlowCollector
import flow.FlowWrapper
import flow.LambdaFlow
import flowops.FlowActions
import app.actions.FlowOperator
import http.HttpRequest
import httpconfig.HttpRequestConfig
import httpmodel.HttpHeader
import httpmodel.MultipartBody
import httpmodel.RequestBody
import json.BufferedJsonWriter
import app.json.delegate.DelegatingJsonWriter
import okio.Buffer
import okio.ByteString
import app.screen.GetScreenQuery
import request.ChainRequest
import requestbody.JsonBody
import runtime.NoWhenBranchException
import app.encoding.AbstractValueEncoder
import text.ComposeUtils
import java.util.UUID
import com.apollographql.apollo3.api.json.JsonWriter

public class ApolloOperationInterceptor {
  // 0: network interceptor, 1: cache interceptor
  @JvmField
  public val mode: Int
  /**
   * Holds the HttpRequestConfig in mode 0 and the cache map in mode 1; intercept casts it with no
   * type check, so a mismatch throws ClassCastException.
   */
  @JvmField
  public val source: Any
  /**
   * Holds the CoroutineDispatcher in mode 0 and the CacheContext in mode 1, cast the same
   * unchecked way as source.
   */
  @JvmField
  public val executor: Any

  /**
   * The ChainProvider argument is not stored.
   */
  public constructor(httpRequestConfig: HttpRequestConfig, requestSerializeExtra: ChainProvider, dispatcher: CoroutineDispatcher) {
    mode = 0
    source = httpRequestConfig
    executor = dispatcher
  }

  public constructor(cacheMap: LinkedHashMap<*, *>, store: CacheContext) {
    mode = 1
    source = cacheMap
    executor = store
  }

  /**
   * Returns a cold flow; no request is sent and no upstream interceptor runs until the flow is
   * collected.
   */
  public fun intercept(request: ChainRequest, chain: InterceptorChain): FlowWrapper {
    when (mode) {
      0 -> {
        val httpRequestConfig = source as HttpRequestConfig
        val executionContext = request.executionContext as ExecutionContext
        val key: ExecutionContextKey = CustomScalarAdapters.KEY
        val element: ContextElement? = executionContext.get(key)
        // The non-null assertion throws if the context has no CustomScalarAdapters, even though
        // the lookup below falls back to EMPTY.
        val scalarAdapters = element!! as CustomScalarAdapters
        val url: String = httpRequestConfig.serverUrl.url
        val operation = request.operation as GetScreenQuery
        var adapters = executionContext.get(key) as CustomScalarAdapters?
        if (adapters == null) {
          adapters = CustomScalarAdapters.EMPTY
        }
        val headers = ArrayList<Any?>()
        // The operation ID and name headers are fixed for this query, whatever the request holds.
        headers.add(HttpHeader("X-APOLLO-OPERATION-ID",
          "b5282a381a7e906601083648ef0f0e43fdb7cc1fc4f82e3fafee156525ff22ec"))
        headers.add(HttpHeader("X-APOLLO-OPERATION-NAME", "getScreen"))
        headers.add(HttpHeader("Accept", "multipart/mixed; deferSpec=20220824, application/json"))
        val extraHeaders = request.httpHeaders as List<*>?
        if (extraHeaders != null) {
          // Caller headers come after the fixed ones, so a duplicate name yields two header
          // entries rather than replacing one.
          headers.addAll(extraHeaders as Collection<Any?>)
        }
        val methodOrdinal = HashCodeHelper.ordinal(2)
        val httpRequest: HttpRequest
        // Ordinal 0 builds a GET and ordinal 1 a POST; any other value throws
        // NoWhenBranchException.
        if (methodOrdinal != 0) {
          if (methodOrdinal != 1) {
            throw NoWhenBranchException(0)
          }
          // POST: operation serialized as a JSON body
          val postHeaders = ArrayList<Any?>()
          postHeaders.addAll(headers)
          val buffer = Buffer()
          val writer: JsonWriter = BufferedJsonWriter(buffer)
          writer.beginObject()
          writer.name("operationName")
          writer.value("getScreen")
          writer.name("variables")
          // Variables go through the delegating writer so that file uploads met during
          // serialization are collected in its uploads list instead of being written inline.
          val variablesWriter = DelegatingJsonWriter(writer)
          variablesWriter.beginObject()
          AbstractValueEncoder.serializeVariables(variablesWriter, adapters, operation)
          variablesWriter.endObject()
          writer.name("query")
          writer.value("query getScreen(\$id: ID!, \$identifier: ID!, \$language: String) { screen(id: \$id, identifier: \$identifier, language: \$language) { id identifier properties { label name type value } widgets { id identifier version title properties { label name type value } } } }")
          writer.endObject()
          val body: ByteString = buffer.readByteString(buffer.size)
          val uploads = variablesWriter.uploads
          // With no uploads the body is plain JSON; otherwise the same JSON bytes become one part
          // of a multipart body carrying the uploads.
          val requestBody: RequestBody = if (uploads.isEmpty()) JsonBody(body) else MultipartBody(uploads, body)
          httpRequest = HttpRequest(2, url, postHeaders, requestBody)
        } else {
          // GET: operation encoded into the query string
          val params = LinkedHashMap<Any?, Any?>()
          params.put("operationName", "getScreen")
          val buffer = Buffer()
          val jsonWriter = BufferedJsonWriter(buffer)
          val variablesWriter = DelegatingJsonWriter(jsonWriter)
          variablesWriter.beginObject()
          AbstractValueEncoder.serializeVariables(variablesWriter, adapters, operation)
          variablesWriter.endObject()
          // A query string cannot carry files, so any upload collected while encoding variables
          // makes the GET path fail.
          if (!variablesWriter.uploads.isEmpty()) {
            throw IllegalStateException("FileUpload and Http GET are not supported at the same time")
          }
          // The variables object is stored as its JSON text, which is URL-encoded below with the
          // other parameters.
          params.put("variables", buffer.a0())
          params.put("query",
            "query getScreen(\$id: ID!, \$identifier: ID!, \$language: String) { screen(id: \$id, identifier: \$identifier, language: \$language) { id identifier properties { label name type value } widgets { id identifier version title properties { label name type value } } } }")
          val builder = StringBuilder()
          builder.append(url)
          var hasQuery = ComposeUtils.contains(url, "?", false)
          for (entry in params.entries) {
            if (hasQuery) {
              builder.append('&')
            } else {
              builder.append('?')
              hasQuery = true
            }
            builder.append(MatchStatusActions.urlEncode(entry.key as String))
            builder.append('=')
            builder.append(MatchStatusActions.urlEncode(entry.value as String))
          }
          val fullUrl = builder.toString()
          val getHeaders = ArrayList<Any?>()
          getHeaders.addAll(headers)
          // GET carries no body.
          httpRequest = HttpRequest(1, fullUrl, getHeaders, null)
        }
        val requestAction = i_2(httpRequestConfig, httpRequest, request, scalarAdapters, null)
        // flowOn moves the upstream request work onto the stored dispatcher while collection stays
        // in the caller's context.
        return ChannelKt.flowOn(LambdaFlow(requestAction), executor as CoroutineDispatcher)
      }
      else -> {
        val requestUuid = request.requestUuid as UUID
        val operation = request.operation as GetScreenQuery
        val executionContext = request.executionContext as ExecutionContext
        val fetchPolicy = executionContext.get(FetchPolicyKey.KEY) as FetchPolicyKey?
        val policyOrdinal = HashCodeHelper.ordinal(1)
        val fetchPolicyName: String
        if (policyOrdinal != 0) {
          if (policyOrdinal != 1) {
            if (policyOrdinal != 2) {
              if (policyOrdinal != 3) {
                throw NoWhenBranchException(0)
              }
              fetchPolicyName = "NETWORK_ONLY"
            } else {
              fetchPolicyName = "NETWORK_FIRST"
            }
          } else {
            fetchPolicyName = "CACHE_ONLY"
          }
        } else {
          fetchPolicyName = "CACHE_FIRST"
        }
        UUID.randomUUID()
        val extraHeaders = request.httpHeaders as List<*>?
        val cacheHeaders: ArrayList<Any?> = CollectionUtils.plus(CollectionUtils.plus((extraHeaders ?: EmptyLists.EMPTY) as Collection<*>,
          HttpHeader("X-APOLLO-CACHE-OPERATION-TYPE", "query")) as Collection<*>,
          HttpHeader("X-APOLLO-CACHE-FETCH-POLICY", fetchPolicyName))
        val uuidString = requestUuid.toString()
        // The headers built here are the caller's headers, then the operation type, fetch policy
        // and request UUID headers, in that order.
        val allHeaders: ArrayList<Any?> = CollectionUtils.plus(cacheHeaders as Collection<*>, HttpHeader("X-APOLLO-REQUEST-UUID", uuidString))
        // The new request keeps the same operation, UUID and execution context, so downstream
        // interceptors see only the extra headers as a change.
        val cacheRequest = ChainRequest(operation, requestUuid, executionContext, allHeaders, 10)
        val index = chain.index
        val interceptors = chain.interceptors
        // check throws IllegalStateException if this interceptor is the last in the chain, since
        // the cache role has nothing to delegate to.
        check(index < interceptors.size)
        // The next interceptor gets a chain with its index advanced by one, so each interceptor
        // runs once in list order.
        val upstream = (interceptors.get(index) as ApolloOperationInterceptor).intercept(cacheRequest, InterceptorChain(index + 1, interceptors))
        val cacheMap = source as LinkedHashMap<*, *>
        val store = executor as CacheContext
        // Each upstream emission passes through this continuation, which has the cache map, the
        // original request and the store.
        val onEach = ConfigSyncContinuation(cacheMap, request, store, null)
        val collected = EffectFlowCollector(upstream, onEach)
        // The fallback action shares the same cache map, request and store as the per-item
        // continuation.
        val fallbackAction = c_2(cacheMap, request, store, null, 1)
        val operated = FlowOperator(6, collected, fallbackAction)
        val completion = FlowActions(cacheMap, request, null)
        val combined = CombinedFlow(operated, completion)
        // The non-null assertion throws if the execution context lacks a ContextKeyHolder, whose
        // dispatcher then runs the combined flow.
        val holder = executionContext.get(ContextKeyHolder.KEY)!!
        return ChannelKt.flowOn(combined, (holder as ContextKeyHolder).dispatcher)
      }
    }
  }
}
