// The scope of one clips collection, or of one category of it, in the stories kit
// (zm.ScopeManager makes one a request): what the collection's player screens share.
package ej

import datasource.DataSourceRequest

class MasterScope(val request: DataSourceRequest)
