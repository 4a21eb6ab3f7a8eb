// app.wrapper2.a_2 / b_2: Apollo's ApolloNetworkException and its base ApolloException, under the names
// sdk.network's NetworkErrorWrapper uses.
package app.wrapper2

typealias a_2 = com.apollographql.apollo3.exception.ApolloNetworkException
typealias b_2 = com.apollographql.apollo3.exception.ApolloException
