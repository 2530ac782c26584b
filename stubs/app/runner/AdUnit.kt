// Stand-in for a myTarget SDK internal (not served) that ads.MediationAdapter names: an ad unit.
package app.runner

class AdUnit
