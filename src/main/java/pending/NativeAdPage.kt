// Holds the place of the reels' native ad page (app/reels/NativeAdFragment.kt) that HomePagerAdapter's reels
// mode names, until the reels part of issue 9 brings that file in; then this file goes.
package app.reels

class NativeAdFragment : androidx.fragment.app.Fragment()
