// Stand-in for a myTarget SDK internal (not served) that ads.MediationAdapter and ads.MediationEngineBase
// name: an ad unit and its networks, in the order they are asked.
package app.runner

class AdUnit(@JvmField val networks: List<ads.NetworkConfig> = emptyList())
