/*
 * Keeps one shared AppConfig; its config must be assigned before any read, or the lateinit access
 * throws.
 */
package app.api

class AppConfig private constructor() {
    lateinit var config: ClientConfig

    companion object {
        private var instance: AppConfig? = null

        fun getInstance(): AppConfig {
            if (instance == null) {
                instance = AppConfig()
            }
            return instance!!
        }
    }
}
