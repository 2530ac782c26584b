// Stand-in for WorkManager's StartStopToken under an invented name (restricted API).
package work

class WorkToken
