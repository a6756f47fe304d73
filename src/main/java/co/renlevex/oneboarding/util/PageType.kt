/*
 * Tells whether a page creates a new entry or edits an existing one.
 */
package co.renlevex.oneboarding.util

enum class PageType { CREATE, EDIT }
