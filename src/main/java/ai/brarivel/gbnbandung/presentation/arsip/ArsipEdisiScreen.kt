package ai.brarivel.gbnbandung.presentation.arsip

import ai.brarivel.gbnbandung.core.data.api.*
import ai.brarivel.gbnbandung.presentation.LoadOnceViewModel
import ai.brarivel.gbnbandung.core.data.warta.EditionMetaEntity
import ai.brarivel.gbnbandung.presentation.edisi.SimpleDate
import ai.brarivel.gbnbandung.ui.atoms.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** Loads every edition, newest first, once. */
class ArsipViewModel(api: ApiClient) : LoadOnceViewModel<List<EditionMetaEntity>>({ api.editions() })

/** The archive of editions; admins also get an upload entry. */
@Composable
fun ArsipEdisiScreen(onEdisiClick: (String) -> Unit, onNavigateToUpload: () -> Unit, viewModel: ArsipViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val user by koinInject<ApiClient>().user.collectAsState()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Text("Arsip Edisi", Modifier.padding(16.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        if (user?.isAdmin == true) {
            OutlinedButton(onNavigateToUpload, Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { Text("Upload Dokumen Warta") }
        }
        val editions = state.value
        when {
            state.error != null -> Text(state.error!!, Modifier.padding(16.dp), MaterialTheme.colorScheme.error)
            editions == null -> ShimmerListLoading(count = 4)
            editions.isEmpty() -> EmptyStateContent(Icons.AutoMirrored.Filled.Article, "Belum ada edisi warta", Modifier.fillMaxSize())
            else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(editions, key = { it.id }) { e ->
                    Card({ onEdisiClick(e.id) }, Modifier.fillMaxWidth()) {
                        Row(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                            Icon(Icons.AutoMirrored.Filled.Article, null, tint = MaterialTheme.colorScheme.primary)
                            Column {
                                Text(e.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                                Text(SimpleDate.parse(e.editionDate)?.labelWithYear() ?: e.editionDate,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    }
}
