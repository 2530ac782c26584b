package enums

/** How a quiz answer compares with the battle's correct answer. */
enum class AnswerState {
    NONE,
    CORRECT,
    INCORRECT
}
