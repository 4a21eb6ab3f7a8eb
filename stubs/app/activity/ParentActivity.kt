// app.activity.ParentActivity: androidx.activity.ComponentActivity, under the name the decompiled code uses.
package app.activity

typealias ParentActivity = androidx.activity.ComponentActivity
