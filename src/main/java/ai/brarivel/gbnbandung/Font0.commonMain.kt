/*
 * Declares ten font resources as lazily built extension properties on Res.font and registers them
 * by name into a map the caller supplies. Each resource holds a single ResourceItem whose
 * qualifier set is empty, so one TTF file serves every configuration. Its path is the module
 * prefix plus "font/" and the file name. The collector function reads each property, which runs
 * the lazy initializer, so one call builds and caches all ten resources.
 */
@file:OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)

package ai.brarivel.gbnbandung

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same prefix that Res.readBytes and Res.getUri prepend, so
 * "${MD}font/dmsans_bold.ttf" is the full path for the relative path "font/dmsans_bold.ttf".
 */
private const val MD: String = "composeResources/ai.brarivel.gbnbandung/"

/**
 * The value is built on first access and then cached, and every property below follows the same
 * pattern. The id "font:dmsans_bold" joins the resource type to the file's base name.
 */
val Res.font.dmsans_bold: FontResource by lazy {
      FontResource("font:dmsans_bold", setOf(
        ResourceItem(setOf(), "${MD}font/dmsans_bold.ttf", -1, -1),
      ))
    }

val Res.font.dmsans_medium: FontResource by lazy {
      FontResource("font:dmsans_medium", setOf(
        ResourceItem(setOf(), "${MD}font/dmsans_medium.ttf", -1, -1),
      ))
    }

val Res.font.dmsans_regular: FontResource by lazy {
      FontResource("font:dmsans_regular", setOf(
        ResourceItem(setOf(), "${MD}font/dmsans_regular.ttf", -1, -1),
      ))
    }

val Res.font.montserrat_bold: FontResource by lazy {
      FontResource("font:montserrat_bold", setOf(
        ResourceItem(setOf(), "${MD}font/montserrat_bold.ttf", -1, -1),
      ))
    }

val Res.font.montserrat_medium: FontResource by lazy {
      FontResource("font:montserrat_medium", setOf(
        ResourceItem(setOf(), "${MD}font/montserrat_medium.ttf", -1, -1),
      ))
    }

val Res.font.montserrat_regular: FontResource by lazy {
      FontResource("font:montserrat_regular", setOf(
        ResourceItem(setOf(), "${MD}font/montserrat_regular.ttf", -1, -1),
      ))
    }

val Res.font.playfairdisplay_bold: FontResource by lazy {
      FontResource("font:playfairdisplay_bold", setOf(
        ResourceItem(setOf(), "${MD}font/playfairdisplay_bold.ttf", -1, -1),
      ))
    }

val Res.font.playfairdisplay_regular: FontResource by lazy {
      FontResource("font:playfairdisplay_regular", setOf(
        ResourceItem(setOf(), "${MD}font/playfairdisplay_regular.ttf", -1, -1),
      ))
    }

val Res.font.sourceserifpro_bold: FontResource by lazy {
      FontResource("font:sourceserifpro_bold", setOf(
        ResourceItem(setOf(), "${MD}font/sourceserifpro_bold.ttf", -1, -1),
      ))
    }

val Res.font.sourceserifpro_regular: FontResource by lazy {
      FontResource("font:sourceserifpro_regular", setOf(
        ResourceItem(setOf(), "${MD}font/sourceserifpro_regular.ttf", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("dmsans_bold", Res.font.dmsans_bold)
  map.put("dmsans_medium", Res.font.dmsans_medium)
  map.put("dmsans_regular", Res.font.dmsans_regular)
  map.put("montserrat_bold", Res.font.montserrat_bold)
  map.put("montserrat_medium", Res.font.montserrat_medium)
  map.put("montserrat_regular", Res.font.montserrat_regular)
  map.put("playfairdisplay_bold", Res.font.playfairdisplay_bold)
  map.put("playfairdisplay_regular", Res.font.playfairdisplay_regular)
  map.put("sourceserifpro_bold", Res.font.sourceserifpro_bold)
  map.put("sourceserifpro_regular", Res.font.sourceserifpro_regular)
}
