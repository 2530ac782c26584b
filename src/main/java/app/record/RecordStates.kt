package app.record

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoRecordState

/** Not recording: the record controls show. */
object RecordIdle : VideoRecordState

/** Recording: the filter runs and the time limit counts down. */
object RecordStarted : VideoRecordState

/** The camera failed. */
class RecordError(val error: Throwable) : VideoRecordState
