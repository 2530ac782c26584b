/*
 * Creates SQLite open helpers by copying the incoming configuration's name and callback into a new
 * configuration with this factory's context, with useNoBackupDirectory and allowDataLossOnRecovery
 * both set to true, and passing it to the framework factory.
 */
package ads.log

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class NoBackupOpenHelperFactory(val context: Context) : OpenHelperFactory {

    override fun create(configuration: OpenHelperConfig): OpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // A file in the no-backup directory needs a name, so a null (in-memory) or empty name
        // fails here with IllegalArgumentException.
        require(name != null && name.isNotEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        return FrameworkSQLiteOpenHelperFactory().create(OpenHelperConfig(context, name, callback, true, true))
    }
}
