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
import ai.brarivel.gbnbandung.presentation.admin.UploadDokumenViewModel
import ai.brarivel.gbnbandung.presentation.doa.PokokDoaViewModel
import ai.brarivel.gbnbandung.presentation.gereja.GerejaViewModel
import ai.brarivel.gbnbandung.presentation.media.MediaViewModel
import ai.brarivel.gbnbandung.presentation.media.PemutarKhotbahViewModel
import ai.brarivel.gbnbandung.presentation.renungan.RenunganViewModel
import ai.brarivel.gbnbandung.presentation.edisi.WartaDetailViewModel
import ai.brarivel.gbnbandung.presentation.beranda.BerandaViewModel
import ai.brarivel.gbnbandung.presentation.arsip.ArsipViewModel
import ai.brarivel.gbnbandung.presentation.kebaktian.KebaktianDetailViewModel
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
        viewModelOf(::UploadDokumenViewModel)
        viewModel { (editionId: String) -> EdisiDetailViewModel(editionId, get()) }
        viewModelOf(::GerejaViewModel)
        viewModelOf(::RenunganViewModel)
        viewModelOf(::MediaViewModel)
        viewModel { (mediaId: Long) -> PemutarKhotbahViewModel(mediaId, get()) }
        viewModelOf(::PokokDoaViewModel)
        viewModel { (wartaId: String) -> WartaDetailViewModel(wartaId, get()) }
        viewModel { (ibadahId: Long) -> KebaktianDetailViewModel(ibadahId, get()) }
        viewModelOf(::BerandaViewModel)
        viewModelOf(::ArsipViewModel)
    },
)
