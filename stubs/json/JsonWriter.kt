// json.JsonWriter: Apollo's com.apollographql.apollo3.api.json.JsonWriter, under the name the decompiled code uses.
package json

typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
