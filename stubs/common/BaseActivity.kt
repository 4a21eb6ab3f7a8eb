// common.BaseActivity: ri.BaseActivity (the stories kit's base of its screens), under the name the
// decompiled code uses.
package common

typealias BaseActivity = ri.BaseActivity
