/*
 * Settings live in the global config, which loadConfig replaces: it parses
 * config/compactspawners.json, relative to the working directory, with Gson, or writes the
 * defaults there pretty-printed when the file is missing.
 */
package dev.welrotro.compactspawners.config

import com.google.gson.GsonBuilder
import java.io.File

data class Config(
    val requiredPlayerDistance: Int = 16,
    val mobsPerSpawner: Int = 4,
    val luck: Float = 0f,
    val maxMergedSpawners: Int = 64
)

var config = Config()

private val file = File("config/compactspawners.json")

fun loadConfig() {
    val gson = GsonBuilder().setPrettyPrinting().create()
    config = if (file.exists()) gson.fromJson(file.readText(), Config::class.java)
    else Config().also { file.parentFile.mkdirs(); file.writeText(gson.toJson(it)) }
}
