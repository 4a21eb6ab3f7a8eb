// json.JsonValue: Apollo's com.apollographql.apollo3.api.json.JsonNumber (a number kept as its text), under the name
// the decompiled code uses.
package json

typealias JsonValue = com.apollographql.apollo3.api.json.JsonNumber
