/*
 * Presents a card with five cascading picker fields (province, city, district, sub-district,
 * postal code) filled from selection dialogs and three free-text fields (RT, RW, address). setup
 * must run first, because it stores the callback and wires each picker to its dialog. Each select
 * method records the choice, passes the next AddressLevel and the chosen texts to notifyLevel, and
 * disables the levels below it through setFieldEnabled. setFieldEnabled keeps or wipes a lower
 * level's selection depending on whether its parent still matches the stored User's address.
 * setIdentityData prefills everything from a User, and getData sends the current field texts to
 * submit.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.User
import com.brivevex.onemobileapp.R
import bindings.TextFormatter
import resource.DialogFactory
import callbacks.AddressCallback

class OneAddressInformationView : CardView {
    /**
     * Option lists handed to the selection dialogs, one per cascading level; the dialog receives
     * the list object itself.
     */
    private val provinceList = arrayListOf<SelectionData>()
    private val cityList = arrayListOf<SelectionData>()
    private val districtList = arrayListOf<SelectionData>()
    private val subDistrictList = arrayListOf<SelectionData>()
    private val postalCodeList = arrayListOf<SelectionData>()

    /**
     * Every input the view exposes; used to choose which field to enable, clear or mark with an
     * error.
     */
    enum class AddressField {
        PROVINCE, CITY, DISTRICT, SUB_DISTRICT, POSTAL_CODE, RT, RW, ADDRESS,
    }

    /**
     * Levels that can be reported to notifyLevel; each select method passes the level one below
     * the one just chosen, for example CITY after a province.
     */
    enum class AddressLevel {
        PROVINCE, CITY, DISTRICT, SUB_DISTRICT, POSTAL_CODE
    }

    /**
     * Only this attrs-taking constructor is declared, so the view is built through layout
     * inflation with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.one_address_information_view, this)
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.transparent)
        )
        // If any of the eight child fields is missing from the inflated layout, findRequiredField
        // throws and construction fails.
        binding = TextFormatter(
            this,
            findRequiredField(R.id.city_field),
            findRequiredField(R.id.district_field),
            findRequiredField(R.id.mailing_address_field),
            findRequiredField(R.id.province_field),
            findRequiredField(R.id.rt_field),
            findRequiredField(R.id.rw_field),
            findRequiredField(R.id.sub_district_field),
            findRequiredField(R.id.zip_code_field))
    }

    /**
     * Looks up a child by id; on absence it throws NullPointerException carrying the resource
     * name, so the missing view is identifiable from the message.
     */
    private fun findRequiredField(id: Int): OneTextField {
        return ViewBindings.findChildViewById<OneTextField>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    private val binding: TextFormatter

    /**
     * Assigned only in setup; every select method and getData dereference it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var oneAddressInfoCallback: AddressInfoCallback

    /**
     * Address the cascade compares against in setFieldEnabled; a default User until
     * setIdentityData replaces it.
     */
    private var user: User = User()

    /**
     * Current choice per level; passed to the dialog as the current selection and read back as the
     * texts given to notifyLevel.
     */
    private var provinceSelection = SelectionData()
    private var citySelection = SelectionData()
    private var districtSelection = SelectionData()
    private var subDistrictSelection = SelectionData()
    private var postalCodeSelection = SelectionData()

    /**
     * Disables the city field up front, then opens the city dialog on each click with the current
     * list and choice.
     */
    private fun setCityListener(fragmentManager: FragmentManager) {
            setFieldEnabled(AddressField.CITY, false)
            binding.cityField.setClickListener {
                DialogFactory.showSelectionDialog(
                        fragmentManager,
                        binding.cityField.hintTitle,
                        cityList,
                        citySelection,
                        callback = CitySelectionCallback(this)
                )
            }
    }

    private fun setDistrictListener(fragmentManager: FragmentManager) {
        setFieldEnabled(AddressField.DISTRICT, false)
        binding.districtField.setClickListener {
            DialogFactory.showSelectionDialog(
                    fragmentManager,
                    binding.districtField.hintTitle,
                    districtList,
                    districtSelection,
                    callback = DistrictSelectionCallback(this)
            )
        }
    }

    private fun setPostalCodeListener(fragmentManager: FragmentManager) {
        setFieldEnabled(AddressField.POSTAL_CODE, false)
        binding.postalCodeField.setClickListener {
            DialogFactory.showSelectionDialog(
                    fragmentManager,
                    binding.postalCodeField.hintTitle,
                    postalCodeList,
                    postalCodeSelection,
                    callback = PostalCodeSelectionCallback(this)
            )
        }
    }

    /**
     * Unlike the other listener setters, leaves the province field's enabled state untouched.
     */
    private fun setProvinceListener(fragmentManager: FragmentManager) {
        binding.provinceField.setClickListener {
            DialogFactory.showSelectionDialog(
                    fragmentManager,
                    binding.provinceField.hintTitle,
                    provinceList,
                    provinceSelection,
                    callback = ProvinceSelectionCallback(this)
            )
        }
    }

    private fun setSubDistrictListener(fragmentManager: FragmentManager) {
        setFieldEnabled(AddressField.SUB_DISTRICT, false)
        binding.subDistrictField.setClickListener {
            DialogFactory.showSelectionDialog(
                    fragmentManager,
                    binding.subDistrictField.hintTitle,
                    subDistrictList,
                    subDistrictSelection,
                    callback = SubDistrictSelectionCallback(this)
            )
        }
    }

    /**
     * Passes both province and city text so the next level can be resolved under both parents;
     * this method does not change the district field's enabled state.
     */
    fun selectCity(city: SelectionData) {
        citySelection = city
        binding.cityField.text = city.text
        oneAddressInfoCallback.notifyLevel(AddressLevel.DISTRICT, provinceSelection.text, city.text)
        setFieldEnabled(AddressField.SUB_DISTRICT, false)
        setFieldEnabled(AddressField.POSTAL_CODE, false)
        setAddressFieldsEnabled(false)
    }

    /**
     * Disables only postal code and the free-text fields; the sub-district field's state is not
     * changed here.
     */
    fun selectDistrict(district: SelectionData) {
        districtSelection = district
        binding.districtField.text = districtSelection.text
        oneAddressInfoCallback.notifyLevel(AddressLevel.SUB_DISTRICT, provinceSelection.text, citySelection.text, districtSelection.text)
        setFieldEnabled(AddressField.POSTAL_CODE, false)
        setAddressFieldsEnabled(false)
    }

    /**
     * Disables district, sub-district and postal code but not city, so the city selection and text
     * stay as they were.
     */
    fun selectProvince(province: SelectionData) {
        provinceSelection = province
        binding.provinceField.text = provinceSelection.text
        oneAddressInfoCallback.notifyLevel(AddressLevel.CITY, provinceSelection.text)
        setFieldEnabled(AddressField.DISTRICT, false)
        setFieldEnabled(AddressField.SUB_DISTRICT, false)
        setFieldEnabled(AddressField.POSTAL_CODE, false)
        setAddressFieldsEnabled(false)
    }

    /**
     * Postal code is not disabled here; only RT, RW and address are disabled and cleared.
     */
    fun selectSubDistrict(subDistrict: SelectionData) {
        subDistrictSelection = subDistrict
        binding.subDistrictField.text = subDistrictSelection.text
        oneAddressInfoCallback.notifyLevel(AddressLevel.POSTAL_CODE, provinceSelection.text,
                citySelection.text, districtSelection.text, subDistrictSelection.text)
        setAddressFieldsEnabled(false)
    }

    /**
     * Sends field texts rather than the selection objects, in the order province, city, district,
     * sub-district, postal code, RT, RW, address.
     */
    fun getData() {
        oneAddressInfoCallback.submit(binding.provinceField.text,
                binding.cityField.text,
                binding.districtField.text,
                binding.subDistrictField.text,
                binding.postalCodeField.text,
                binding.rtField.text,
                binding.rwField.text,
                binding.addressField.text)
    }

    fun setAddressFieldsEnabled(state: Boolean) {
        setFieldEnabled(AddressField.RT, state)
        setFieldEnabled(AddressField.RW, state)
        setFieldEnabled(AddressField.ADDRESS, state)
    }

    // Clears the dependent selections when the parent selection no longer matches the user's address
    fun setFieldEnabled(type: AddressField, state: Boolean) {
        // For a cascading field, the lower selections survive only when the parent choice equals
        // the stored address. Example: stored city "A" and citySelection "A" keep district,
        // sub-district and postal code. Picking "B" resets all three and blanks the sub-district
        // and postal code texts, and the district field then shows its reset selection.
        when(type) {
            // The province case ignores state; it only blanks the text.
            AddressField.PROVINCE -> {
                binding.provinceField.text = ""
            }
            AddressField.CITY -> {
                if (user.address.province != provinceSelection.text) {
                    citySelection = SelectionData()
                    districtSelection = SelectionData()
                    subDistrictSelection = SelectionData()
                    postalCodeSelection = SelectionData()

                    binding.districtField.text = ""
                    binding.subDistrictField.text = ""
                    binding.postalCodeField.text = ""
                }
                // The field's text is rewritten from the selection after the check, so it shows
                // either the kept value or the reset one.
                binding.cityField.setEnableTextField(state)
                binding.cityField.text = citySelection.text
            }
            AddressField.DISTRICT -> {
                if (user.address.city != citySelection.text) {
                    districtSelection = SelectionData()
                    subDistrictSelection = SelectionData()
                    postalCodeSelection = SelectionData()

                    binding.subDistrictField.text = ""
                    binding.postalCodeField.text = ""
                }
                binding.districtField.setEnableTextField(state)
                binding.districtField.text = districtSelection.text
            }
            AddressField.SUB_DISTRICT -> {
                if (user.address.district != districtSelection.text) {
                    subDistrictSelection = SelectionData()
                    postalCodeSelection = SelectionData()

                    binding.postalCodeField.text = ""
                }
                binding.subDistrictField.setEnableTextField(state)
                binding.subDistrictField.text = subDistrictSelection.text
            }
            AddressField.POSTAL_CODE -> {
                if (user.address.subdistrict != subDistrictSelection.text) {
                    postalCodeSelection = SelectionData()
                }
                binding.postalCodeField.setEnableTextField(state)
                binding.postalCodeField.text = postalCodeSelection.text
            }
            // RT, RW and address are blanked on every call, enabling included, so callers must
            // write their values afterwards.
            AddressField.RT -> {
                binding.rtField.setEnableTextField(state)
                binding.rtField.text = ""
            }
            AddressField.RW -> {
                binding.rwField.setEnableTextField(state)
                binding.rwField.text = ""
            }
            AddressField.ADDRESS -> {
                binding.addressField.setEnableTextField(state)
                binding.addressField.text = ""
            }
        }
    }

    /**
     * Must be called before any select method, getData or setIdentityData, since it assigns the
     * lateinit callback.
     */
    fun setup(fragmentManager: FragmentManager, callback: AddressCallback) {
        oneAddressInfoCallback = callback

        setProvinceListener(fragmentManager)
        setCityListener(fragmentManager)
        setDistrictListener(fragmentManager)
        setSubDistrictListener(fragmentManager)
        setPostalCodeListener(fragmentManager)

        // RT and RW accept at most 3 characters and the street address at most 120.
        binding.rtField.setMaxLength(3)
        binding.rwField.setMaxLength(3)
        binding.addressField.setMaxLength(120)

        // Free-text inputs start disabled until a level is chosen or identity data is applied.
        setAddressFieldsEnabled(false)
    }

    /**
     * errorMessage is a string resource id that is resolved through the context, not literal text.
     */
    fun setFieldError(dataType: AddressField, errorMessage: Int) {
        when (dataType) {
            AddressField.CITY -> binding.cityField.setErrorText(context.getString(errorMessage))
            AddressField.DISTRICT -> binding.districtField.setErrorText(context.getString(errorMessage))
            AddressField.SUB_DISTRICT -> binding.subDistrictField.setErrorText(context.getString(errorMessage))
            AddressField.POSTAL_CODE -> binding.postalCodeField.setErrorText(context.getString(errorMessage))
            AddressField.RT -> binding.rtField.setErrorText(context.getString(errorMessage))
            AddressField.RW -> binding.rwField.setErrorText(context.getString(errorMessage))
            AddressField.ADDRESS -> binding.addressField.setErrorText(context.getString(errorMessage))
            AddressField.PROVINCE -> binding.provinceField.setErrorText(context.getString(errorMessage))
        }
    }

    /**
     * user is assigned first so that the setFieldEnabled checks inside each select call compare
     * against the new address. Each select also fires notifyLevel, so the callback receives CITY,
     * DISTRICT, SUB_DISTRICT and POSTAL_CODE in that order.
     */
    fun setIdentityData(identityData: User) {
        user = identityData

        // Each selection is assigned just before its select call, which overwrites any reset the
        // previous step's setFieldEnabled made to it.
        provinceSelection = SelectionData(identityData.address.province, identityData.address.province)
        selectProvince(provinceSelection)

        citySelection = SelectionData(identityData.address.city, identityData.address.city)
        selectCity(citySelection)

        districtSelection = SelectionData(identityData.address.district, identityData.address.district)
        selectDistrict(districtSelection)

        subDistrictSelection = SelectionData(identityData.address.subdistrict, identityData.address.subdistrict)
        selectSubDistrict(subDistrictSelection)

        // Postal code is written straight to the field without a select method, so no further
        // notifyLevel is sent. selectDistrict has already set this field disabled.
        postalCodeSelection = SelectionData(identityData.address.postalCode, identityData.address.postalCode)
        binding.postalCodeField.text = postalCodeSelection.text

        // Enabling blanks RT, RW and address, so it must come before the values below are filled
        // in.
        setAddressFieldsEnabled(true)

        identityData.address.run {
            binding.rtField.text = rtNumber
            binding.rwField.text = rwNumber
            binding.addressField.text = street
        }
    }
}
