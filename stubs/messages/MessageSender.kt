// Stand-ins under invented names for an SDK message sender, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package messages

class MessageSender { companion object { @JvmStatic fun send(s: MessageSender, m: String) {} } }
