package app.vungle.provider

import functions.NoArgFunction
import sdk.SdkComponent
import sdk.SdkRegistry
import sdk.VungleService

/**
 * Provides the [VungleService] held by the shared [SdkComponent].
 */
class VungleServiceProvider : NoArgFunction<Any?> {

    /**
     * Resolves the lazily created VungleService instance.
     *
     * @return Any? Resolved VungleService instance.
     */
    override fun invoke(): Any? {
        // Fails with an exception if the holder holds null or anything other than an SdkComponent,
        // because the cast is unchecked.
        val appComponent = SdkRegistry.shared.componentHolder.get() as SdkComponent // Gets the shared module
        val vungle = appComponent.vungleService.value as VungleService
        return vungle
    }

    companion object {
        @JvmField
        val instance = VungleServiceProvider()
    }
}
