// Stand-in for the Exponea SDK's customer ids (see com.exponea.sdk.Exponea): the ids by name.
package com.exponea.sdk.models

class CustomerIds {
    val ids: HashMap<String, String?> = hashMapOf()

    fun withId(name: String, value: String?): CustomerIds {
        ids[name] = value
        return this
    }
}
