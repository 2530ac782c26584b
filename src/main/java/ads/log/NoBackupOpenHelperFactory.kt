package ads.log

import android.content.Context
import sqlitedb.OpenHelper
import sqlitedb.OpenHelperConfig
import sqlitedb.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper

class NoBackupOpenHelperFactory(val context: Context) : OpenHelperFactory {

    override fun create(configuration: OpenHelperConfig): OpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // Throws IllegalArgumentException when the name is null or empty, so a database without a
        // file name is refused here.
        require(name != null && name.isNotEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }
}
