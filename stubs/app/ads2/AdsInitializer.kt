// Stand-in for app.ads2.AdsInitializer (its first-commit file comes into the build with the rest of
// the ad start-up, issue 4): the two switches ads.tracking.TaskRunnable kind 24 reads. Drop this
// file when the real one is in the build.
package app.ads2

class AdsInitializer {
    var initialized = false
    var inProgress = false
}
