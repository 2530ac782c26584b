// Stand-ins under invented names for myTarget's MRAID expand task, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package mraid

class NotificationUpdateTask(@JvmField val bridge: Any?, @JvmField val dialog: Any?)
