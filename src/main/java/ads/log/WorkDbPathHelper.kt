package ads.log

import androidx.work.Logger

abstract class WorkDbPathHelper {

    companion object {
        /**
         * JvmField exposes these as plain static fields to Java callers.
         */
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

        // Side files that SQLite keeps next to the database file.
        @JvmField
        val SUFFIXES = arrayOf(
            "-journal",
            "-shm",
            "-wal"
        )
    }
}
