package secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.ui.lifegoals.LifeGoalsLandingActivity
import com.brivevex.byon.ui.linkeddevice.LinkedDeviceActivity
import com.brivevex.byon.ui.setting.SettingActivity
import com.brivevex.byon.ui.setting.apprating.AppRatingActivity
import com.brivevex.byon.ui.setting.financialreport.FinancialReportActivity
import com.brivevex.byon.ui.setting.online_transactions.OnlineTransactionsActivity
import com.brivevex.byon.ui.setting.profile.update.UpdateProfileCustomerActivity
import com.brivevex.onemobileapp.R
import config.AppConfig
import content.ContentFragment
import databinding.FragmentSecondaryBinding
import extensions.IntentFactory

/**
 * The dashboard's "more" tab: the profile and settings, the settings' own screens (security,
 * branches and ATMs, e-statements, linked devices, app rating, life goals, online transactions, the profile update,
 * customer service, the main source of funds, transaction settings, saved recipients, proxies, this device, data
 * consent), and help from a bank officer (live assistance in the web view).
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
        val menus = settingMenus()
        binding.settingMenuList.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1, menus.map { getString(it.first) }
        )
        binding.settingMenuList.setOnItemClickListener { _, _, position, _ -> startActivity(menus[position].second()) }
        binding.liveAssistanceBtn.setOnClickListener {
            navigator.openLiveAssistance(AppConfig.sessionId, AppConfig.user.guid.orEmpty())
        }
    }

    /** Each settings screen the tab lists, with the intent that opens it. */
    private fun settingMenus(): List<Pair<Int, () -> android.content.Intent>> = listOf(
        R.string.security_setting to { setting(SettingActivity.SettingType.SECURITY_SETTING) },
        R.string.branch_atm_location to { setting(SettingActivity.SettingType.ATM_BRANCH) },
        R.string.financial_report to { IntentFactory.create(requireContext(), FinancialReportActivity::class.java) },
        R.string.manage_device to { IntentFactory.create(requireContext(), LinkedDeviceActivity::class.java) },
        R.string.rate_the_app to { IntentFactory.create(requireContext(), AppRatingActivity::class.java) },
        R.string.life_goals to { IntentFactory.create(requireContext(), LifeGoalsLandingActivity::class.java) },
        R.string.online_transactions to { IntentFactory.create(requireContext(), OnlineTransactionsActivity::class.java) },
        R.string.update_profile to { IntentFactory.create(requireContext(), UpdateProfileCustomerActivity::class.java) },
        R.string.customer_service to { setting(SettingActivity.SettingType.CUSTOMER_SERVICE) },
        R.string.source_of_fund to { setting(SettingActivity.SettingType.MAIN_SOURCE_OF_FUND) },
        R.string.transaction_settings to { setting(SettingActivity.SettingType.TRANSACTION_SETTINGS) },
        R.string.recipient_settings to { setting(SettingActivity.SettingType.RECIPIENT_SETTINGS) },
        R.string.manage_proxy to { setting(SettingActivity.SettingType.MANAGE_PROXY) },
        R.string.current_device to { setting(SettingActivity.SettingType.DEVICE_SETTING) },
        R.string.customer_consent to { setting(SettingActivity.SettingType.CUSTOMER_CONSENT) },
    )

    private fun setting(type: SettingActivity.SettingType) =
        IntentFactory.create(requireContext(), SettingActivity::class.java, *SettingActivity.SettingArguments.toBundlePairs(type))
}
