package com.brivevex.byon.ui.auth.login

import android.os.Looper
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.data.session.SessionStore
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.ui.dashboard.DashboardViewModel
import com.brivevex.byon.ui.splashscreen.SplashScreenViewModel
import com.brivevex.stubserver.StubServer
import config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Kotlin app's start and login against the stand-in server: the start-up configuration, the
 * password login (its password sent only inside the RSA data block) that binds the device and
 * opens the session the dashboard checks.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(ApiClient.SERVER_URL_PROPERTY)
            server.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var session: SessionStore
    private lateinit var repository: AuthRepository

    @Before
    fun loggedOut() {
        AppConfig.sessionId = ""
        session = SessionStore(app)
        repository = AuthRepository(app, ApiClient.fromSettings(), session)
    }

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun loginBindsTheDeviceAndOpensTheDashboardSession() {
        val splash = SplashScreenViewModel(repository, session)
        splash.dispatch(SplashScreenViewModel.Action.Continue)
        val started = await { splash.state.value?.data as? SplashScreenViewModel.State.Authenticated }
        assertFalse(started.session.isBinded())

        val login = LoginViewModel(repository)
        login.dispatch(LoginViewModel.Event.Login("budi01", "budi1234"))
        val success = await { login.state.value?.data as? LoginViewModel.State.Success }

        assertEquals("budi01", success.user.userName)
        assertTrue(AppConfig.user.isPrimary)
        assertTrue(session.isBinded)
        val dashboard = DashboardViewModel()
        dashboard.analytics.initialize()
        assertTrue(dashboard.analytics.session!!.asMap().size > 1)
    }

    @Test
    fun wrongPasswordIsRefusedAndOpensNoSession() {
        val login = LoginViewModel(repository)
        login.dispatch(LoginViewModel.Event.Login("budi01", "wrong-pass"))
        val failed = await { login.state.value?.data as? LoginViewModel.State.Failed }

        assertEquals("401", failed.failedResult.responseCode)
        assertTrue(AppConfig.sessionId.isEmpty())
        val dashboard = DashboardViewModel()
        dashboard.analytics.initialize()
        assertEquals(null, dashboard.analytics.session)
    }
}
