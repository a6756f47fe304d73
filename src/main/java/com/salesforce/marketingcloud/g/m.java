/*
 * An empty interface that its annotation limits to use inside its own library.
 */
package com.salesforce.marketingcloud.g;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface m {
}
