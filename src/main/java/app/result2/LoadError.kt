// app.result2.LoadError: the error a Failure carries, under the name the content mappers use.
package app.result2

typealias LoadError = ResultState
