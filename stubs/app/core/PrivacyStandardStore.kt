// Stand-in for WorkManager's WorkerParameters.RuntimeExtras under an invented name (restricted API).
package app.core

class PrivacyStandardStore
