/*
 * One analytics event: a ProviderKey name plus two mutable string maps, forwarded unchanged to
 * providers.
 */
package com.brivevex.byon.kit.manager.analytic.model

import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey

data class Event(val name: ProviderKey, val params: HashMap<String, String>, val attributes: HashMap<String, String>)
