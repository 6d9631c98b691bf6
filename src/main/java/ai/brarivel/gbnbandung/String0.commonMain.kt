/*
 * Declares string resources as lazily built StringResource extension properties on Res.string,
 * each pointing to a byte span of one shared strings.commonMain.cvr file under the MD prefix, and
 * registers them all by name through _collectCommonMainString0Resources. Each property pairs an id
 * of the form "string:<name>" with its key and a single ResourceItem with no qualifiers. The
 * collector reads every property, which forces its initialization, and stores it under its key.
 */
package ai.brarivel.gbnbandung

import kotlin.collections.setOf
import kotlin.lazy
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below; each joins it with
 * values/strings.commonMain.cvr, so moving the file means changing only this value.
 */
private const val MD = "composeResources/ai.brarivel.gbnbandung/"

/**
 * Built on first access and cached by lazy. The empty qualifier set makes this the only variant,
 * and the two numbers are the entry's byte offset and length in the file: here bytes 10 through
 * 45, so the next entry, starting at 47, does not overlap it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.action_kirim_doa: StringResource by lazy {
      StringResource("string:action_kirim_doa", "action_kirim_doa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 36),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.empty_pokok_doa: StringResource by lazy {
      StringResource("string:empty_pokok_doa", "empty_pokok_doa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 47, 51),
      ))
    }

/**
 * Offsets rise in the same order as the keys are sorted: 99 plus 26 ends at 125, and label_edisi
 * begins at 126.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.label_ayat: StringResource by lazy {
      StringResource("string:label_ayat", "label_ayat", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 99, 26),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.label_edisi: StringResource by lazy {
      StringResource("string:label_edisi", "label_edisi", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126, 27),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.label_lagu: StringResource by lazy {
      StringResource("string:label_lagu", "label_lagu", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154, 26),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.label_penulis: StringResource by lazy {
      StringResource("string:label_penulis", "label_penulis", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 181, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.subtitle_pokok_doa: StringResource by lazy {
      StringResource("string:subtitle_pokok_doa", "subtitle_pokok_doa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 215, 66),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.tab_doa: StringResource by lazy {
      StringResource("string:tab_doa", "tab_doa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 282, 19),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.tab_kegiatan: StringResource by lazy {
      StringResource("string:tab_kegiatan", "tab_kegiatan", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 302, 32),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.tab_persembahan: StringResource by lazy {
      StringResource("string:tab_persembahan", "tab_persembahan", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 335, 39),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.tab_renungan: StringResource by lazy {
      StringResource("string:tab_renungan", "tab_renungan", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 375, 32),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.tab_warta: StringResource by lazy {
      StringResource("string:tab_warta", "tab_warta", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 408, 25),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.title_edisi_detail: StringResource by lazy {
      StringResource("string:title_edisi_detail", "title_edisi_detail", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 434, 42),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.title_pokok_doa: StringResource by lazy {
      StringResource("string:title_pokok_doa", "title_pokok_doa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 477, 35),
      ))
    }

/**
 * Adds one entry per property declared above, keyed by the same name used as the StringResource
 * key. The caller owns the map, and map.put replaces any earlier value under an equal key rather
 * than adding a duplicate.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.action_kirim_doa here runs its lazy initializer if nothing has touched it
  // yet.
  map.put("action_kirim_doa", Res.string.action_kirim_doa)
  map.put("empty_pokok_doa", Res.string.empty_pokok_doa)
  map.put("label_ayat", Res.string.label_ayat)
  map.put("label_edisi", Res.string.label_edisi)
  map.put("label_lagu", Res.string.label_lagu)
  map.put("label_penulis", Res.string.label_penulis)
  map.put("subtitle_pokok_doa", Res.string.subtitle_pokok_doa)
  map.put("tab_doa", Res.string.tab_doa)
  map.put("tab_kegiatan", Res.string.tab_kegiatan)
  map.put("tab_persembahan", Res.string.tab_persembahan)
  map.put("tab_renungan", Res.string.tab_renungan)
  map.put("tab_warta", Res.string.tab_warta)
  map.put("title_edisi_detail", Res.string.title_edisi_detail)
  map.put("title_pokok_doa", Res.string.title_pokok_doa)
}
