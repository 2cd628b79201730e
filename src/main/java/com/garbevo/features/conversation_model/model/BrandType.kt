/*
 * Maps each brand to a lowercase key; brandForId checks each constant in turn and returns null for
 * a null or unmatched id (exact-case match).
 */
package com.garbevo.features.conversation_model.model

enum class BrandType(val key: String) {
    CLOROX("clorox"),
    JJ("jj"),
    RB("rb"),
    OCHSNER("ochsner"),
    NIELSEN("nielsen"),
    AETNA("aetna");

    companion object {
        fun brandForId(id: String?): BrandType? {
            for (brandType in BrandType.values()) {
                if (brandType.key == id) {
                    return brandType
                }
            }
            return null
        }
    }
}
