// Stand-in for the Braly ad library's service holder (com.braly.*, not served), built by
// ads2.ProviderFactory; nothing calls into it here.
package services

import android.content.Context

class ServiceHolder(val context: Context)
