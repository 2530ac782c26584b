// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package digests

import java.security.MessageDigest

class DigestContainer(val messageDigest: MessageDigest)
