package ai.brarivel.gbnbandung.di

import ai.brarivel.gbnbandung.core.config.loadBuildProperties
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.deeplink.DeepLinkHandler
import ai.brarivel.gbnbandung.core.data.local.AppSettings
import ai.brarivel.gbnbandung.core.data.notifications.PushNotificationService
import ai.brarivel.gbnbandung.core.data.warta.ReminderDatabase
import ai.brarivel.gbnbandung.core.notification.NotificationScheduler
import ai.brarivel.gbnbandung.core.presentation.auth.AuthViewModel
import ai.brarivel.gbnbandung.presentation.edisi.EdisiDetailViewModel
import androidx.room.Room
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The app's objects. The API's base URL is BuildProperties' "api.baseUrl" unless the JVM system property
 * api.baseUrl is set (runs and tests point it at the stub backend on this machine).
 */
fun moduleList() = listOf(
    module {
        single { AppSettings(get()) }
        single { ApiClient(System.getProperty("api.baseUrl") ?: loadBuildProperties().get("api.baseUrl"), get()) }
        singleOf(::DeepLinkHandler)
        singleOf(::PushNotificationService)
        single { Room.databaseBuilder(get(), ReminderDatabase::class.java, "reminders.db").build() }
        single { get<ReminderDatabase>().ibadahReminderDao() }
        single { get<ReminderDatabase>().kegiatanReminderDao() }
        single { NotificationScheduler(get()) }
        viewModelOf(::AuthViewModel)
        viewModel { (editionId: String) -> EdisiDetailViewModel(editionId, get()) }
    },
)
