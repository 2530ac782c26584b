// Stand-ins under invented names for an SDK result publisher, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package results

class ResultPublisher { companion object { @JvmStatic fun publish(p: ResultPublisher, r: java.io.Serializable) {} } }
