// Stand-ins for IronSource SDK impression types (not served) named by the library-copy code.
package com.ironsource.mediationsdk.impressionData

class ImpressionData

interface ImpressionDataListener
