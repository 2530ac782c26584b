// Stand-in for the InMobi SDK's unified-id listener (not served).
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
