// Stand-in for a library's codec ranking entry under an invented name (unidentified).
package decoding

class CodecCandidate(val rank: Int, val score: Int)
