package dk

/** Which terms a terms page shows; its name is the terms' code on the server. */
enum class PageType {
    TNC
}
