// Stand-in for the InMobi SDK's ad config (not served): the web asset cache settings type.
package com.inmobi.commons.core.configs

class AdConfig {
    class WebAssetCacheConfig
}
