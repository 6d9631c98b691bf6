/*
 * Hosts the app's whole navigation. WartaApp builds one NavHostController, binds every screen to a
 * typed route, and shows a four-tab bottom bar only while a tab destination is on top. Moves
 * between tabs are animated by tabEnter and tabExit. These look up the other side of the move in
 * TAB_INDEX, so the slide direction follows the bar order from getBottomNavItems, while all other
 * screens use the NavHost default push and pop slides. Login state from AuthViewModel is checked
 * when the user taps, and guests are sent to the login gate for anything past Beranda. Pending
 * deep links and incoming push messages are handled in effects that run alongside the composition.
 */
package ai.brarivel.gbnbandung.presentation

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.core.data.deeplink.DeepLinkHandler
import ai.brarivel.gbnbandung.core.data.notifications.PushNotificationService
import ai.brarivel.gbnbandung.core.data.warta.KegiatanEntity
import ai.brarivel.gbnbandung.core.data.warta.KegiatanReminderDao
import ai.brarivel.gbnbandung.core.notification.NotificationScheduler
import ai.brarivel.gbnbandung.core.presentation.auth.AuthViewModel
import ai.brarivel.gbnbandung.label_edisi
import ai.brarivel.gbnbandung.presentation.admin.ReviewParseScreen
import ai.brarivel.gbnbandung.presentation.admin.UploadDokumenScreen
import ai.brarivel.gbnbandung.presentation.arsip.ArsipEdisiScreen
import ai.brarivel.gbnbandung.presentation.auth.DaftarScreen
import ai.brarivel.gbnbandung.presentation.auth.LoginScreen
import ai.brarivel.gbnbandung.presentation.beranda.BerandaScreen
import ai.brarivel.gbnbandung.presentation.beranda.KegiatanReminderDialog
import ai.brarivel.gbnbandung.presentation.doa.PokokDoaScreen
import ai.brarivel.gbnbandung.presentation.edisi.EdisiDetailScreen
import ai.brarivel.gbnbandung.presentation.edisi.WartaDetailScreen
import ai.brarivel.gbnbandung.presentation.gereja.EditOrgSettingsScreen
import ai.brarivel.gbnbandung.presentation.gereja.InfoGerejaScreen
import ai.brarivel.gbnbandung.presentation.guest.LoginGateScreen
import ai.brarivel.gbnbandung.presentation.kebaktian.KebaktianDetailScreen
import ai.brarivel.gbnbandung.presentation.media.MediaScreen
import ai.brarivel.gbnbandung.presentation.media.PemutarKhotbahScreen
import ai.brarivel.gbnbandung.presentation.navigation.AppRoutes
import ai.brarivel.gbnbandung.presentation.persembahan.PersembahanScreen
import ai.brarivel.gbnbandung.presentation.profil.ProfilSayaScreen
import ai.brarivel.gbnbandung.presentation.renungan.RenunganScreen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun getBottomNavItems() = listOf(
    BottomNavItem("Beranda", Icons.Default.Home, AppRoutes.BerandaRoute),
    BottomNavItem(stringResource(Res.string.label_edisi), Icons.AutoMirrored.Filled.Article, AppRoutes.ArsipEdisiRoute),
    BottomNavItem("Media", Icons.Default.PlayCircle, AppRoutes.MediaRoute),
    BottomNavItem("Profil", Icons.Default.Church, AppRoutes.InfoGerejaRoute),
)

// ─── Transisi slide — dipakai oleh semua tab agar konsisten ─────────────────

private val BOTTOM_NAV_ROUTES = setOf(
    AppRoutes.BerandaRoute::class.qualifiedName,
    AppRoutes.ArsipEdisiRoute::class.qualifiedName,
    AppRoutes.MediaRoute::class.qualifiedName,
    AppRoutes.InfoGerejaRoute::class.qualifiedName
)

// Index tab mengikuti urutan getBottomNavItems() untuk konsistensi slide direction
private val TAB_INDEX = mapOf(
    AppRoutes.BerandaRoute::class.qualifiedName to 0,
    AppRoutes.ArsipEdisiRoute::class.qualifiedName to 1,
    AppRoutes.MediaRoute::class.qualifiedName to 2,
    AppRoutes.InfoGerejaRoute::class.qualifiedName to 3
)

// Arah slide masuk ditentukan dari index tab asal relatif terhadap myIndex
private fun AnimatedContentTransitionScope<NavBackStackEntry>.tabEnter(myIndex: Int): EnterTransition {
    // Finds which tab the outgoing entry belongs to by testing whether its route string contains a
    // tab class's qualified name. A non-tab source, such as a detail screen, yields null.
    val fromIndex = TAB_INDEX.entries
        .firstOrNull { initialState.destination.route?.contains(it.key ?: "") == true }
        ?.value
    // Example: going from Beranda (0) to Media (2) gives fromIndex 0 and myIndex 2, so Media
    // slides in from the right. Going back from Media to Beranda gives fromIndex 2 and myIndex 0,
    // so Beranda enters from the left.
    return if (fromIndex != null) {
        // When myIndex equals fromIndex the comparison is false, so the slide comes from the left.
        val slideRight = myIndex > fromIndex
        if (slideRight) {
            slideInHorizontally(tween(300)) { it } + fadeIn(tween(300))
        } else {
            slideInHorizontally(tween(300)) { -it } + fadeIn(tween(300))
        }
    } else {
        // When returning from a non-tab screen, or when no tab name matches, the tab only fades in
        // and does not slide.
        fadeIn(tween(300))
    }
}

// Arah slide keluar ditentukan dari index tab tujuan relatif terhadap myIndex
private fun AnimatedContentTransitionScope<NavBackStackEntry>.tabExit(myIndex: Int): ExitTransition {
    // Mirrors tabEnter, but it inspects targetState, the entry about to be shown, to learn where
    // the user is heading.
    val toIndex = TAB_INDEX.entries
        .firstOrNull { targetState.destination.route?.contains(it.key ?: "") == true }
        ?.value
    return if (toIndex != null) {
        // Example: leaving Media (2) for Arsip (1) gives toIndex 1, which is not greater than 2,
        // so Media slides out to the right. At the same time Arsip, through tabEnter(1) with
        // fromIndex 2, slides in from the left, so both screens move the same way.
        val slideLeft = toIndex > myIndex
        if (slideLeft) {
            slideOutHorizontally(tween(300)) { -it } + fadeOut(tween(300))
        } else {
            slideOutHorizontally(tween(300)) { it } + fadeOut(tween(300))
        }
    } else {
        // When heading to a non-tab screen, the tab only fades out, in 200 ms instead of 300,
        // while the new screen uses the NavHost default slide-in from the right.
        fadeOut(tween(200))
    }
}

/**
 * This composable owns the single nav controller that every screen lambda below navigates through.
 * The same AuthViewModel instance is also passed to LoginScreen and DaftarScreen.
 */
@Composable
fun WartaApp() {
    val navController = rememberNavController()
    val authViewModel: AuthViewModel = koinViewModel()
    val deepLinkHandler: DeepLinkHandler = koinInject()
    val pushService: PushNotificationService = koinInject()
    // Read as state, so this composable recomposes whenever the top of the back stack changes.
    val navBackStack by navController.currentBackStackEntryAsState()
    // track route untuk check isTabRoute
    var currentRouteStr by remember { mutableStateOf<String?>(null) }

    // Remembered so the same host survives recomposition. Both the push collector and the
    // Scaffold's SnackbarHost use it.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Null until the NavHost has set its graph and added the start entry.
    val currentDestination = navBackStack?.destination

    // update route setiap kali destinasi berubah
    LaunchedEffect(currentDestination) {
        // currentRouteStr is copied here in an effect keyed on the destination, so it is updated
        // after composition rather than during it. isTabRoute and the selected tab are both read
        // from this copy.
        currentRouteStr = navBackStack?.destination?.route
    }

    // Tangani push notification yang diterima
    LaunchedEffect(Unit) {
        // collect does not return on its own, so this Unit-keyed effect keeps listening for as
        // long as WartaApp stays in composition. Messages without a contentId are dropped without
        // any feedback.
        pushService.incomingMessages.collect { message ->
            if (message.contentId == null) return@collect
            // showSnackbar suspends until the snackbar is dismissed. Launching it in a separate
            // scope lets the collector keep receiving messages in the meantime.
            snackbarScope.launch {
                snackbarHostState.showSnackbar("Notifikasi diterima")
            }
        }
    }

    // Handle deep link
    val pendingDeepLink by deepLinkHandler.pendingDeepLink.collectAsState()
    // Keyed on the link value, so each new link restarts this block, and a null value ends it at
    // once.
    LaunchedEffect(pendingDeepLink) {
        // If a destination already exists when the link arrives, the wait below finishes
        // immediately. Otherwise it suspends until the NavHost publishes its first entry.
        val uri = pendingDeepLink ?: return@LaunchedEffect
        // Tunggu fase navigasi awal selesai sebelum navigate via deep link
        // navBackStack (state) sebagai indikator, supaya snapshotFlow membaca ulang saat graph diset
        snapshotFlow { navBackStack?.destination }
            .first { it != null }

        when {
            uri.startsWith("mismaiti://kebaktian/") -> {
                val ibadahId = uri.removePrefix("mismaiti://kebaktian/").toLongOrNull()
                if (ibadahId != null) navController.navigate(AppRoutes.KebaktianDetailRoute(ibadahId)) { launchSingleTop = true }
            }
            // Login and home links share one branch: logged-in users land on Beranda, and guests
            // land on the login screen.
            uri.startsWith("mismaiti://login") || uri.startsWith("mismaiti://home") -> {
                if (authViewModel.isLoggedIn()) {
                    navController.navigate(AppRoutes.BerandaRoute) {
                        launchSingleTop = true
                        popUpTo(0)
                    }
                } else {
                    navController.navigate(AppRoutes.LoginRoute) { launchSingleTop = true }
                }
            }
        }
        // Called for every non-null link, including links no branch matched and ids that failed to
        // parse.
        deepLinkHandler.consumeDeepLink()
    }

    // isTabRoute menggunakan currentRouteStr yang ter-update via LaunchedEffect
    val isTabRoute = BOTTOM_NAV_ROUTES.any { currentRouteStr?.contains(it ?: "") == true }

    // The bottom bar is emitted only while isTabRoute holds, that is, when the current route
    // contains one of the four tab class names. Detail, login, gate and admin screens therefore
    // fill the screen without it.
    Scaffold(
        bottomBar = {
            if (isTabRoute) {
                NavigationBar {
                    getBottomNavItems().forEach { item ->
                        val selected = currentRouteStr?.contains(item.route::class.qualifiedName ?: "") == true
                        // A tab counts as selected when the current route contains its route
                        // class's qualified name, the same containment test that isTabRoute uses.
                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                if (!authViewModel.isLoggedIn() && item.route != AppRoutes.BerandaRoute) {
                                    // Guests may open only the Beranda tab. Tapping any other tab
                                    // pushes the login gate on top, and the bar disappears because
                                    // the gate is not a tab route.
                                    navController.navigate(AppRoutes.LoginGateRoute)
                                } else {
                                    navController.navigate(item.route) {
                                        // Popping to the start destination with saveState,
                                        // together with restoreState, gives each tab its own saved
                                        // back stack that is stored when leaving and restored when
                                        // returning. launchSingleTop stops repeated taps on the
                                        // same tab from stacking copies.
                                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            },
                            icon = { Icon(item.icon, contentDescription = item.label) },
                            label = { Text(item.label, style = MaterialTheme.typography.labelSmall) }
                        )
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        val uriHandler = LocalUriHandler.current
        // These are the default transitions for every non-tab screen. A pushed screen slides in
        // from a full width on the right while the one below drifts a quarter width left, and a
        // pop reverses this. On a host 1080 px wide, the drift is 270 px.
        NavHost(
            navController = navController,
            startDestination = AppRoutes.BerandaRoute,
            modifier = Modifier.padding(innerPadding),
            enterTransition  = { slideInHorizontally(tween(300)) { it } + fadeIn(tween(300)) },
            exitTransition   = { slideOutHorizontally(tween(300)) { -it / 4 } + fadeOut(tween(300)) },
            popEnterTransition  = { slideInHorizontally(tween(300)) { -it / 4 } + fadeIn(tween(300)) },
            popExitTransition   = { slideOutHorizontally(tween(300)) { it } + fadeOut(tween(300)) }
        ) {
            composable<AppRoutes.LoginRoute> {
                // A successful login removes the whole back stack with an inclusive popUpTo(0) and
                // opens Beranda, so Back cannot return to the form. The reset-password page opens
                // outside the app, and any exception from the URI handler is swallowed so the
                // login screen stays as it is.
                LoginScreen(
                    viewModel = authViewModel,
                    onLoginSuccess = { navController.navigate(AppRoutes.BerandaRoute) { popUpTo(0) { inclusive = true } } },
                    onNavigateToDaftar = { navController.navigate(AppRoutes.DaftarRoute) },
                    // buka halaman reset-password di browser
                    onNavigateToResetPassword = {
                        val url = "https://app.example/reset-password?org_id=YOUR_ORG_ID"
                        try { uriHandler.openUri(url) } catch (_: Exception) { }
                    }
                )
            }
            // Registration ends the same way as login. Both the login link and Back just pop the
            // stack.
            composable<AppRoutes.DaftarRoute> {
                DaftarScreen(
                    viewModel = authViewModel,
                    onDaftarSuccess = { navController.navigate(AppRoutes.BerandaRoute) { popUpTo(0) { inclusive = true } } },
                    onNavigateToLogin = { navController.popBackStack() },
                    onBack = { navController.popBackStack() }
                )
            }
            // Beranda is the start destination and tab index 0. Its four transition lambdas
            // delegate to tabEnter and tabExit, so the direction depends on which screen is on the
            // other side of the move.
            composable<AppRoutes.BerandaRoute>(
                // transisi slide direction konsisten untuk semua tab via tabEnter/tabExit
                enterTransition  = { tabEnter(0) },
                exitTransition   = { tabExit(0) },
                popEnterTransition = { tabEnter(0) },
                popExitTransition  = { tabExit(0) }
            ) {
                // Edition, service and menu taps check login when tapped and push LoginGateRoute
                // for guests. The login, guest edition, upload and warta-detail callbacks navigate
                // without that check.
                BerandaScreen(
                    onEdisiClick = { id, tab ->
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else navController.navigate(AppRoutes.EdisiDetailRoute(id, tab))
                    },
                    onKebaktianClick = { id ->
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else navController.navigate(AppRoutes.KebaktianDetailRoute(id))
                    },
                    onMenuClick = { route ->
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else when (route) {
                            "media" -> navController.navigate(AppRoutes.MediaRoute) {
                                // The "media" menu entry navigates like a bottom-bar tab, saving
                                // and restoring state, so it reaches the same Media stack as
                                // tapping the tab. Every other name goes through navigateByName as
                                // a plain push.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                            else -> navigateByName(navController, route)
                        }
                    },
                    onLoginClick = { navController.navigate(AppRoutes.LoginRoute) },
                    onGuestEdisiClick = { navController.navigate(AppRoutes.LoginGateRoute) },
                    onNavigateToUpload = { navController.navigate(AppRoutes.UploadDokumenRoute) },
                    onNavigateToWartaDetail = { id -> navController.navigate(WartaDetail(id)) },
                )
            }
            // The only navigation to ArsipEdisiRoute in this file is the bottom bar, which sends
            // guests to the gate first. Editions opened from here pass only the id to
            // EdisiDetailRoute.
            composable<AppRoutes.ArsipEdisiRoute>(
                enterTransition  = { tabEnter(1) },
                exitTransition   = { tabExit(1) },
                popEnterTransition = { tabEnter(1) },
                popExitTransition  = { tabExit(1) }
            ) {
                ArsipEdisiScreen(
                    onEdisiClick = { id -> navController.navigate(AppRoutes.EdisiDetailRoute(id)) },
                    onNavigateToUpload = { navController.navigate(AppRoutes.UploadDokumenRoute) },
                )
            }
            composable<AppRoutes.MediaRoute>(
                enterTransition  = { tabEnter(2) },
                exitTransition   = { tabExit(2) },
                popEnterTransition = { tabEnter(2) },
                popExitTransition  = { tabExit(2) }
            ) {
                // The second argument of onNavigateToAyat is ignored. The reference string itself
                // is opened as a URI, and any failure is swallowed.
                MediaScreen(
                    onNavigateToPemutar = { mediaId -> navController.navigate(AppRoutes.PemutarKhotbahRoute(mediaId)) },
                    onNavigateToAyat = { ref, _ -> try { uriHandler.openUri(ref) } catch (_: Exception) { } }
                )
            }
            composable<AppRoutes.InfoGerejaRoute>(
                enterTransition  = { tabEnter(3) },
                exitTransition   = { tabExit(3) },
                popEnterTransition = { tabEnter(3) },
                popExitTransition  = { tabExit(3) }
            ) {
                // The address, number and email are interpolated into geo:, tel: and mailto: URIs
                // and handed to the platform URI handler. Each call is wrapped so an exception
                // leaves this screen unchanged.
                InfoGerejaScreen(
                    onProfilSayaClick = { navController.navigate(AppRoutes.ProfilSayaRoute) },
                    onEditProfilGereja = { navController.navigate(AppRoutes.EditOrgSettingsRoute) },
                    onNavigateToMaps = { alamat -> try { uriHandler.openUri("geo:0,0?q=$alamat") } catch (_: Exception) { } },
                    onNavigateToPhone = { nomor -> try { uriHandler.openUri("tel:$nomor") } catch (_: Exception) { } },
                    onNavigateToEmail = { email -> try { uriHandler.openUri("mailto:$email") } catch (_: Exception) { } },
                    onNavigateToAyat = { ref -> try { uriHandler.openUri(ref) } catch (_: Exception) { } }
                )
            }
            // The edition id and initial tab are read back from the typed route with toRoute.
            composable<AppRoutes.EdisiDetailRoute> { backStack ->
                val param = backStack.toRoute<AppRoutes.EdisiDetailRoute>()
                // State untuk KegiatanReminderDialog
                var pendingKegiatan by remember { mutableStateOf<KegiatanEntity?>(null) }
                // While pendingKegiatan is non-null, the reminder dialog is shown for that
                // activity, and onDismiss resets it to null to close the dialog. Tapping another
                // activity simply replaces the value.
                pendingKegiatan?.let { keg ->
                    val dao: KegiatanReminderDao = koinInject()
                    val scheduler: NotificationScheduler = koinInject()
                    KegiatanReminderDialog(
                        kegiatan  = keg,
                        dao       = dao,
                        scheduler = scheduler,
                        onDismiss = { pendingKegiatan = null }
                    )
                }
                EdisiDetailScreen(
                    editionId = param.editionId,
                    initialTab = param.initialTab,
                    onBack = { navController.popBackStack() },
                    onIbadahClick = { id -> navController.navigate(AppRoutes.KebaktianDetailRoute(id)) },
                    onKegiatanClick  = { keg -> pendingKegiatan = keg },
                    onWartaClick = { id -> navController.navigate(WartaDetail(id)) },
                )
            }
            // wartaId is read from the typed WartaDetail route, and the back callback is passed
            // positionally as the second argument.
            composable<WartaDetail> { backStack ->
                val wartaId = backStack.toRoute<WartaDetail>().wartaId
                WartaDetailScreen(wartaId, { navController.popBackStack() })
            }
            composable<AppRoutes.RenunganRoute> {
                RenunganScreen(onBack = { navController.popBackStack() })
            }
            composable<AppRoutes.KebaktianDetailRoute> { backStack ->
                val params = backStack.toRoute<AppRoutes.KebaktianDetailRoute>()
                // Stream references open outside the app, using the same swallow-on-failure
                // pattern as the other external links.
                KebaktianDetailScreen(
                    params.ibadahId,
                    onBack = { navController.popBackStack() },
                    onNavigateToStream = { ref -> try { uriHandler.openUri(ref) } catch (_: Exception) { } }
                )
            }
            composable<AppRoutes.PemutarKhotbahRoute> { backStack ->
                val params = backStack.toRoute<AppRoutes.PemutarKhotbahRoute>()
                PemutarKhotbahScreen(params.mediaId, onBack = { navController.popBackStack() })
            }
            composable<AppRoutes.ProfilSayaRoute> {
                // Logout first calls logout on the shared view model. It then resets the stack to
                // a fresh Beranda, so no screen opened while logged in stays reachable with Back.
                ProfilSayaScreen(
                    onBack = { navController.popBackStack() },
                    onLogout = {
                        authViewModel.logout()
                        navController.navigate(AppRoutes.BerandaRoute) { popUpTo(0) { inclusive = true } }
                    }
                )
            }
            composable<AppRoutes.EditOrgSettingsRoute> {
                EditOrgSettingsScreen(onBack = { navController.popBackStack() })
            }
            composable<AppRoutes.PersembahanRoute> {
                PersembahanScreen(onBack = { navController.popBackStack() })
            }
            composable<AppRoutes.PokokDoaRoute> {
                PokokDoaScreen(onBack = { navController.popBackStack() })
            }
            composable<AppRoutes.UploadDokumenRoute> {
                // After a successful upload the whole stack is cleared and Beranda reopens, which
                // drops the upload screen and everything beneath it.
                UploadDokumenScreen(
                    onBack      = { navController.popBackStack() },
                    onSuccess   = {
                        navController.navigate(AppRoutes.BerandaRoute) {
                            popUpTo(0) { inclusive = true }
                        }
                    },
                )
            }
            composable<AppRoutes.ReviewParseRoute> { backStack ->
                val documentId = backStack.toRoute<AppRoutes.ReviewParseRoute>().documentId
                // The argument passed to onPublished is ignored. As with upload, publishing resets
                // the stack to Beranda.
                ReviewParseScreen(
                    documentId      = documentId,
                    onBack          = { navController.popBackStack() },
                    onPublished     = { _ -> navController.navigate(AppRoutes.BerandaRoute) { popUpTo(0) { inclusive = true } } },
                )
            }
            // The gate sits on top of whatever screen the guest came from, and Back returns there.
            // Login pushes LoginRoute above the gate, and a successful login then clears it along
            // with the rest of the stack.
            composable<AppRoutes.LoginGateRoute> {
                LoginGateScreen(
                    onLoginClick = { navController.navigate(AppRoutes.LoginRoute) },
                    onBack = { navController.popBackStack() }
                )
            }
        }
    }
}

/**
 * Maps Beranda menu names to plain pushes that do not save tab state. An unknown name matches no
 * branch, so nothing happens. The only caller, onMenuClick, has already handled "media", so that
 * branch is not reached from there. "info_gereja" pushes the tab route on top, which keeps the
 * bottom bar visible.
 */
private fun navigateByName(navController: NavHostController, routeName: String) {
    when (routeName) {
        "pokok_doa" -> navController.navigate(AppRoutes.PokokDoaRoute)
        "persembahan" -> navController.navigate(AppRoutes.PersembahanRoute)
        "upload_dokumen" -> navController.navigate(AppRoutes.UploadDokumenRoute)
        "renungan"      -> navController.navigate(AppRoutes.RenunganRoute)
        "media"        -> navController.navigate(AppRoutes.MediaRoute)
        "info_gereja"  -> navController.navigate(AppRoutes.InfoGerejaRoute)
    }
}
