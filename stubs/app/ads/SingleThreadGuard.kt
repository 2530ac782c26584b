// Stand-in for myTarget's single-thread guard (not served), one per adapter request.
package app.ads

class SingleThreadGuard
