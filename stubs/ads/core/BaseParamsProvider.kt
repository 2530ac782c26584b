// Stand-in for myTarget's request-parameter provider base (not served) that ads.RequestParamsProvider extends.
package ads.core

abstract class BaseParamsProvider
