/*
 * Builds API, content and website URLs from the current environment type. Each method picks a
 * per-environment default, lets resolveSetting supply a value for its setting key, and appends a
 * fixed path. The webview and tickets builders start from getWebsiteBaseUrl and add an extra
 * segment only in Prod.
 */
package session.coroutines

import config.Environment
import config.SettingKey
import settings2.EnvironmentRepo
import settings2.SettingsResolver

class UrlProvider constructor(
    val environmentRepo: EnvironmentRepo,
    private val baseUrlsRepo: SettingsResolver
) {
    fun getRugbyApiUrl(): String {
        when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> {}
            Environment.Staging -> {}
            Environment.Prod -> {}
        }
        val environment = when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> "dev.stats-api"
            Environment.Staging -> "staging.stats-api"
            Environment.Prod -> "prod.stats-api"
        }
        return baseUrlsRepo.resolveSetting(SettingKey.RUGBY_API, "https://api.$environment.example") + "/rugby/v3"
    }

    /**
     * Uses the same hosts as getRugbyApiUrl, written out in full, with /content/tournament
     * appended to whatever resolveSetting returns.
     */
    fun getCmsUrl(): String {
        val default = when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> "https://api.dev.stats-api.example"
            Environment.Staging -> "https://api.staging.stats-api.example"
            Environment.Prod -> "https://api.prod.stats-api.example"
        }
        return baseUrlsRepo.resolveSetting(
            setting = SettingKey.CMS,
            defaultValue = default
        ) + "/content/tournament"
    }

    fun validateEnvironment() {
        when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> {}
            Environment.Staging -> {}
            Environment.Prod -> {}
        }
    }

    /**
     * In Prod, urlPath /news with lang en and themeMode dark gives the website base followed by
     * /2027/en/news?webview=true&themeMode=dark. urlPath is inserted as given, so it needs its own
     * leading slash.
     */
    fun buildWebviewUrl(urlPath: String, lang: String, themeMode: String): String {
        return "${getWebsiteBaseUrl()}${if (environmentRepo.getEnvironmentType() == Environment.Prod) "/2027" else ""}/${lang}${urlPath}?webview=true&themeMode=${themeMode}"
    }

    /**
     * The result is the base, then the Prod-only /2027 segment, then /matchIdentifier/tickets.
     */
    fun buildTicketsUrl(matchIdentifier: String): String {
        return "${getWebsiteBaseUrl()}${if (environmentRepo.getEnvironmentType() == Environment.Prod) "/2027" else ""}/${matchIdentifier}/tickets"
    }

    fun getWebsiteBaseUrl(): String {
        val subdomain = when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> "" // No subdomain for dev
            Environment.Staging -> "" // No subdomain for staging
            Environment.Prod -> "www." // Use "www." for production
        }
        val environment = when (environmentRepo.getEnvironmentType()) {
            Environment.Dev -> "tournament2025.dev.sitehost"
            Environment.Staging -> "tournament2025.staging.sitehost"
            Environment.Prod -> "tournamentsite"
        }
        return baseUrlsRepo.resolveSetting(SettingKey.WEBSITE, "https://$subdomain$environment.example")
    }
}
