// Stand-in for myTarget's event reporter (not served), which ads.AdChoicesController only holds.
package ads.events

class EventReporter
