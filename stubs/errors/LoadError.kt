// Stand-in for myTarget's ad load error (not served).
package errors

class LoadError
