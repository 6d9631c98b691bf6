/*
 * Home screen and its loader. BerandaViewModel fetches the newest edition's detail and today's
 * renungan once into a StateFlow. BerandaScreen combines that with the signed-in user from
 * ApiClient.user and the notification permission. The user decides the greeting, the admin extras,
 * and whether an edition tap opens the edition or the guest route. The state decides between
 * shimmer, error text, empty notice and the edition sections, while Menu, Edition and Section only
 * lay out data and report taps upward as route names, tab labels or ids.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import ai.brarivel.gbnbandung.*
import ai.brarivel.gbnbandung.core.data.api.*
import ai.brarivel.gbnbandung.core.data.warta.*
import ai.brarivel.gbnbandung.core.notification.rememberNotificationPermissionLauncher
import ai.brarivel.gbnbandung.presentation.edisi.*
import ai.brarivel.gbnbandung.ui.atoms.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.*
import androidx.compose.ui.unit.dp
import androidx.lifecycle.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** Beranda's data: the newest edition (null: none yet), today's renungan if there is one, or the load error. */
data class BerandaUiState(
    val loading: Boolean = true, val edition: EditionDetail? = null, val renungan: RenunganEntity? = null, val error: String? = null,
)

/** Loads the newest edition and today's renungan once. */
class BerandaViewModel(api: ApiClient) : ViewModel() {
    /**
     * The state starts with loading true, so the screen shows the shimmer until the single load
     * below replaces the whole state.
     */
    private val state = MutableStateFlow(BerandaUiState())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            state.value = try {
                // Only the first entry of the editions list is used, and only its id, to fetch the
                // full detail; an empty list yields a null edition and no error.
                val edition = api.editions().firstOrNull()?.let { api.edition(it.id) }
                // No renungan yet is no error (404 "Belum ada renungan").
                BerandaUiState(false, edition, try { api.renunganToday() } catch (_: ApiException) { null })
            } catch (e: ApiException) {
                // A failure of either edition call lands here, so renungan is never requested and
                // stays null.
                BerandaUiState(false, error = e.message)
            }
        }
    }
}

/**
 * Home: greeting ("Masuk" for guests), admin banner, notification prompt, menu, then the newest
 * edition with its services, activities and warta, and the opening of today's renungan. [onEdisiClick]
 * takes the edition id and the tab to open on ("" = first).
 */
@Composable
fun BerandaScreen(
    onEdisiClick: (String, String) -> Unit,
    onKebaktianClick: (Long) -> Unit,
    onMenuClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    onGuestEdisiClick: () -> Unit,
    onNavigateToUpload: () -> Unit,
    onNavigateToWartaDetail: (String) -> Unit,
    viewModel: BerandaViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // The user is observed straight from the API client, so signing in or out changes the greeting
    // and admin parts without reloading the view model.
    val user by koinInject<ApiClient>().user.collectAsState()
    // A null user and a null isAdmin both count as not admin.
    val admin = user?.isAdmin == true
    // The result callback is empty; the prompt below depends only on launcher.isGranted.
    val launcher = rememberNotificationPermissionLauncher { }
    val gap = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Guests see LocalTerminology's jemaat word followed by GBN Bandung in place of a user
            // name.
            Text("Shalom, ${user?.name ?: "${LocalTerminology.current.jemaat} GBN Bandung"}", Modifier.weight(1f),
                fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            if (user == null) Button(onLoginClick, content = BerandaScreenLambdas.masukLabel)
        }
        if (admin) AdminBanner(gap)
        if (!launcher.isGranted) {
            Row(gap, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                Icon(Icons.Default.Notifications, null)
                Text("Aktifkan notifikasi pengingat ibadah", Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                Button({ launcher.launch() }, content = BerandaScreenLambdas.aktifkanLabel)
            }
        }
        Menu(admin, onMenuClick)
        val ed = state.edition
        // The checks run in this order: while loading, neither the error nor the edition is looked
        // at, and an error wins over a missing edition.
        when {
            state.loading -> ShimmerListLoading(count = 3)
            state.error != null -> Text(state.error!!, gap, MaterialTheme.colorScheme.error)
            ed == null -> {
                EmptyStateContent(Icons.Default.Newspaper, "Belum ada edisi warta", Modifier.fillMaxWidth())
                // Only admins get a way to upload when there is no edition yet.
                if (admin) Button(onNavigateToUpload, gap.align(Alignment.CenterHorizontally), content = BerandaScreenLambdas.uploadWartaPertamaLabel)
            }
            else -> Edition(ed, { tab -> if (user == null) onGuestEdisiClick() else onEdisiClick(ed.edition.id, tab) }, onKebaktianClick, onNavigateToWartaDetail)
        }
        // This card is independent of the when above, so it can show when there is no edition; a
        // tap goes to the same "renungan" route as the menu entry.
        state.renungan?.let { Renungan(it) { onMenuClick("renungan") } }
    }
}

/** The menu entries, by the route names WartaNavigation knows; upload only for admins. */
@Composable
private fun Menu(admin: Boolean, onMenuClick: (String) -> Unit) {
    // Each Triple is route, label and icon, and the route strings must match what the onMenuClick
    // handler navigates to.
    val entries = buildList {
        add(Triple("pokok_doa", stringResource(Res.string.title_pokok_doa), Icons.Default.VolunteerActivism))
        add(Triple("persembahan", stringResource(Res.string.tab_persembahan), Icons.Default.Payments))
        add(Triple("renungan", stringResource(Res.string.tab_renungan), Icons.AutoMirrored.Filled.MenuBook))
        add(Triple("media", "Media", Icons.Default.PlayCircle))
        add(Triple("info_gereja", "Info Gereja", Icons.Default.Church))
        if (admin) add(Triple("upload_dokumen", "Upload Warta", Icons.Default.UploadFile))
    }
    // At most three entries fit per row, and weight(1f) splits each row's width among its entries.
    // A non-admin's five entries make a full row of three and a row of two wider tiles; an admin's
    // six make two rows of three.
    FlowRow(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp), Arrangement.spacedBy(8.dp), maxItemsInEachRow = 3) {
        for ((route, label, icon) in entries) {
            Surface({ onMenuClick(route) }, Modifier.weight(1f), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                Column(Modifier.padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
                    Text(label, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/** The newest edition: its title card, services, activities and warta; [open] opens it on a tab. */
@Composable
private fun Edition(d: EditionDetail, open: (String) -> Unit, onKebaktianClick: (Long) -> Unit, onWartaClick: (String) -> Unit) {
    // Tapping the title card passes an empty tab, which the caller reads as the first tab.
    Card({ open("") }, Modifier.fillMaxWidth().padding(16.dp), colors = CardDefaults.cardColors(MaterialTheme.colorScheme.primary)) {
        Column(Modifier.padding(16.dp)) {
            Text("EDISI TERBARU", color = Color.White.copy(alpha = 0.6f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            Text(d.edition.title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Text(date(d.edition.editionDate), color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
        }
    }
    if (d.ibadah.isNotEmpty()) {
        // The tab names passed here, Jadwal and Kegiatan, equal the EdisiTab labels.
        Section("Jadwal ${LocalTerminology.current.ibadah}") { open("Jadwal") }
        for (i in d.ibadah) {
            // A service row opens that service by its numeric id instead of opening a tab.
            Column(Modifier.fillMaxWidth().clickable { onKebaktianClick(i.id) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(i.nama, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                // Missing parts are skipped: a service with jam "09.00", no date and no lokasi
                // shows just "09.00".
                Text(listOfNotNull(i.tanggal?.let(::date), i.jam, i.lokasi).joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    if (d.kegiatan.isNotEmpty()) {
        Section("Kegiatan") { open("Kegiatan") }
        // The tapped activity itself is ignored; every activity row opens the Kegiatan tab.
        for (k in d.kegiatan) KegiatanItem(k) { open("Kegiatan") }
    }
    if (d.warta.isNotEmpty()) {
        // Warta tabs are named by kategori, so "Lihat semua" opens the tab of the first warta's
        // kategori.
        Section(stringResource(Res.string.tab_warta)) { open(d.warta.first().kategori) }
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (w in d.warta) WartaItem(w, onWartaClick)
        }
    }
}

@Composable
private fun Section(title: String, onAll: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        TextButton(onAll) { Text("Lihat semua") }
    }
}

/** The opening of today's renungan; a tap reads it whole. */
@Composable
private fun Renungan(r: RenunganEntity, onClick: () -> Unit) {
    Card(onClick, Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text("RENUNGAN HARI INI", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            Text(r.judul, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(r.ayat, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            Text(r.isi, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Text that SimpleDate cannot read as an existing yyyy-MM-dd date is shown unchanged.
 */
private fun date(s: String) = SimpleDate.parse(s)?.labelWithYear() ?: s
