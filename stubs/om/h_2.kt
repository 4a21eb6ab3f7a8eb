// om.h_2: Firebase Sessions' SessionSubscriber (crash reporting's hook for app session changes,
// a service not rebuilt), under the name the decompiled code uses. Nothing calls a member.
package om

interface h_2
