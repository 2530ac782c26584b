// Stand-in for two library marker interfaces under invented names that app.core.DelegatingWrapper
// implements (no member of them is known).
package app.tasks

interface ActionSource

interface ViewActionHandler
