// Stand-in for the myTarget SDK's slot statistics (under an invented name), which ads.AdPlacement
// creates; nothing reads it here.
package app.ads2

class AdMetrics
