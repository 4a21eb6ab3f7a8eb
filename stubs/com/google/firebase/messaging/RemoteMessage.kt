// Stand-in for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessagingService): the data
// map that a push carries.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
