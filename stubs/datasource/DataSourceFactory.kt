// Stand-in for media3's DataSource.Factory, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package datasource

interface DataSourceFactory

class HttpDataSourceFactory : DataSourceFactory {
    var userAgent: String? = null
}
