package events

/** The filter picker's list as its progress bar reads it: shown while [items] is empty. */
class EventParam(val items: List<Any?>)
