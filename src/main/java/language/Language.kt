package language

/** The settings' language list uses the first run's languages. */
typealias Language = com.norridor.data.model.Language
