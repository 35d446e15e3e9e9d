/*
 * Immutable value grouping three integer ids, compared field by field as a data class.
 */
package com.mellarix.gif.maker

data class RewardedFeatureIds(
    val featureId: Int,
    val itemId: Int,
    val subItemId: Int
)
