// Stand-in for the Exponea SDK's customer properties (see com.exponea.sdk.Exponea).
package com.exponea.sdk.models

class PropertiesList(val properties: HashMap<String, Any>)
