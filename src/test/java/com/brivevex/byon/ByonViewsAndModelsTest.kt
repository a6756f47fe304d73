package com.brivevex.byon

import ai.ProductViewParam
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivevex.byon.cache.model.CachedUser
import com.brivevex.byon.common_ui.widget.CardCurrencyView
import com.brivevex.byon.common_ui.widget.SliderAmountView
import com.brivevex.byon.common_ui.widget.product_view.ProductView
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.core.model.remote.dashboard.Menu
import com.brivevex.byon.data.entity.TokenEntity
import com.brivevex.byon.data.entity.UserEntity
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.Token
import com.brivevex.byon.remote.model.responses.account.saving.taka.ResponseTakaMaintenanceCalculate
import com.brivevex.onemobileapp.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** byon's shared widgets and models, each on the plain input a screen gives it. */
@RunWith(RobolectricTestRunner::class)
class ByonViewsAndModelsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()

    private val attrs = Robolectric.buildAttributeSet().build()

    @Test
    fun userWithNoPrimaryDeviceKeepsNone() {
        val user = CachedUser.fromEntity(UserEntity(userId = "budi01"))
        assertNull(user.primaryDevice)
        assertNull(user.toEntity().primaryDevice)
    }

    @Test
    fun menuJourneyIsFoundByItsCode() {
        val menu = Menu.fromMode(com.brivevex.byon.domain.model.Menu(journey = "REFERAFRIEND"))
        assertEquals(Journey.REFERFRIEND, menu.journey)
    }

    @Test
    fun currencyCardShowsTitleAndSubtitleInTheirViews() {
        val card = CardCurrencyView(activity, attrs)
        card.setTitle("USD")
        card.setSubtitle("US Dollar")
        assertEquals("USD", card.findViewById<TextView>(R.id.currency_title_txt).text.toString())
        assertEquals("US Dollar", card.getSubtitle())
    }

    @Test
    fun sliderWithFractionalAmountStartsAtZero() {
        val slider = SliderAmountView(activity, attrs)
        slider.applyParams(SliderAmountView.SliderAmountParams(stepSize = BigDecimal(50000),
            maximumAmount = BigDecimal(1000000), currentAmount = BigDecimal("100000.50")))
        assertEquals(0, slider.amount.signum())
    }

    @Test
    fun sliderMaximumBetweenStepsIsCutToTheStepBelow() {
        val slider = SliderAmountView(activity, attrs)
        slider.applyParams(SliderAmountView.SliderAmountParams(stepSize = BigDecimal(50000),
            maximumAmount = BigDecimal("120000.50")))
        assertEquals(2f, slider.findViewById<com.google.android.material.slider.Slider>(R.id.amount_slider).valueTo)
    }

    /** Too many decimals bring back what the field last showed: nothing at first, then a grouped amount. */
    @Test
    fun amountWithTooManyDecimalsKeepsTheShownValue() {
        val field = com.brivevex.byon.common_ui.view.edittext.AmountInputEditText(activity, null)
        activity.setContentView(field)
        field.strictDecimalPlaces = false
        field.requestFocus()
        field.setText("1.234")
        assertEquals("", field.text.toString())
        field.setText("1234")
        field.setText("1234.567")
        assertEquals("1,234", field.text.toString())
    }

    @Test
    fun productShowsItsTagLabel() {
        val product = ProductView(activity, attrs)
        product.setup(ProductViewParam(title = "Tabungan", tag = Tag("Promo", "#D32F2F", "#FFFFFF")))
        assertEquals("Promo", product.findViewById<View>(R.id.tag_view).findViewById<TextView>(R.id.text_view).text.toString())
    }

    @Test
    fun tokenLifetimeInSecondsExpiresThatManySecondsLater() {
        val before = System.currentTimeMillis()
        val entity = TokenEntity.fromModel(Token(accessToken = "a", lifetime = 3600.0))
        assertTrue(entity.expiredAt!! >= before + 3_600_000)
    }

    @Test
    fun takaCalculationKeepsTheSummaryAccountNumber() {
        val response = ResponseTakaMaintenanceCalculate(summary = ResponseTakaMaintenanceCalculate.Summary(
            account = ResponseTakaMaintenanceCalculate.Account(number = "0123456789")))
        assertEquals("0123456789", response.toEntity().summary?.account?.accountNo)
    }
}
