package secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import config.AppConfig
import content.ContentFragment
import databinding.FragmentSecondaryBinding

/**
 * The dashboard's "more" tab: the profile and settings, and help from a bank officer (live
 * assistance in the web view).
 */
class SecondaryFragment : ContentFragment() {

    private lateinit var binding: FragmentSecondaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSecondaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.profileNameTxt.text = AppConfig.user.fullName
        binding.settingsBtn.setOnClickListener { navigator.openSettings() }
        binding.liveAssistanceBtn.setOnClickListener {
            navigator.openLiveAssistance(AppConfig.sessionId, AppConfig.user.guid.orEmpty())
        }
    }
}
