// Stand-in for the platform gesture listener under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package gestures

import android.view.GestureDetector

interface SwipeGestureListener : GestureDetector.OnGestureListener
