// Stand-in for myTarget's mediation ad controller (not served), which the engine base only holds.
package control

class AdController
