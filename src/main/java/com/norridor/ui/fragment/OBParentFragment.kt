/*
 * Picks where onboarding starts, using the remote config flags. If the language flag is true it
 * opens the language screen. Otherwise, if the onboarding flag is true, it opens the onboarding
 * start screen. Otherwise it passes control to the hosting MainActivity. The navigation arguments
 * are forwarded as a bundle, and their onboarding config also decides edge-to-edge drawing.
 */
package com.norridor.ui.fragment

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.ImageItemBinding
import com.norridor.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import remoteconfig.AdProvider
import fragment.EdgeToEdgeFragment
import listener.OnboardingFinishListener
import onboarding.OBParentFragmentArgs
import onboarding.StartStep

class OBParentFragment : EdgeToEdgeFragment<ImageItemBinding>() {

    private val args by navArgs<OBParentFragmentArgs>()

    var listener: OnboardingFinishListener? = null

    override fun createBinding(): ImageItemBinding {
        return ImageItemBinding.inflate(layoutInflater)
    }

    companion object{

        /**
         * The flags are nullable, so only an explicit true counts. For example, language = null
         * with onboarding = true gives ONBOARDING, and both null gives NO_CONFIG.
         */
        fun resolveStartStep(): StartStep {
            val config = AdProvider.instance()
            return when {
                config.language == true -> StartStep.LANGUAGE
                config.onboarding == true -> StartStep.ONBOARDING
                else -> StartStep.NO_CONFIG
            }
        }

    }

    override fun initData() {
        when {
            resolveStartStep() == StartStep.LANGUAGE ->{
                findNavController().navigate(
                    R.id.languageFragment,
                    args.toBundle(),
                    null
                )
            }
            resolveStartStep() == StartStep.ONBOARDING ->{
                findNavController().navigate(
                    R.id.onboardingStartFragment,
                    args.toBundle(),
                    null
                )
            }
            else ->{
                (listener as MainActivity?)?.navigateNext()
            }
        }
    }



    override fun isEdgeToEdgeEnabled(): Boolean {
        return args.onboardingConfig.edgeToEdge
    }

    /**
     * The host activity becomes the listener only if it implements OnboardingFinishListener;
     * otherwise the NO_CONFIG branch does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFinishListener) {
            listener = context
        }
    }
}
