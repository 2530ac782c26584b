// Stand-in for Crashlytics' analytics event receiver under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package breadcrumbs

import android.os.Bundle

interface EventReceiver {
    fun onAnalyticsEvent(bundle: Bundle)
}
