// prefs.PrefsService: the stories kit's prefs service, com.torsano.data.prefs.PrefsService, under
// the name Storyteller and its content provider import.
package prefs

typealias PrefsService = com.torsano.data.prefs.PrefsService
