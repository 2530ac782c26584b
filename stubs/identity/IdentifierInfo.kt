// Stand-ins under invented names for Vungle's advertising-id info, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package identity

class IdentifierInfo
