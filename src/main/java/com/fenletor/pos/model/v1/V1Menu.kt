/*
 * Moshi model classes that turn the version-one menu JSON into Kotlin objects, using generated
 * adapters instead of reflection. The root holds five arrays. Categories nest items and further
 * categories, and the other arrays are flat lists. `@Json` annotations map each JSON key that
 * differs to its Kotlin property name. Non-null properties must be present and non-null in the
 * JSON, or the generated adapter throws while parsing.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V1Menu(
    @Json(name = "category") val categories: Array<Category>,
    val modifiers: Array<Modifier>,
    @Json(name = "kitchenmsg") val kitchenMessages: Array<KitchenMessage>,
    @Json(name = "modifierGroup") val modifierGroups: Array<ModifierGroup>,
    @Json(name = "subitem") val subItems: Array<SubItem>
) {
    /**
     * `subCategories` has the same `Category` type, so the tree is read to whatever depth the JSON
     * nests it. Each level still needs the key, even if its array is empty.
     */
    @JsonClass(generateAdapter = true)
    data class Category(
        val code: String,
        val icon: Int,
        val color: String,
        val seq: Int,
        val specialOffer: Boolean,
        val memberOnly: Boolean,
        val name1: String,
        val name2: String?,
        val name3: String?,
        val items: Array<Item>,
        @Json(name = "subCat") val subCategories: Array<Category>
    )

    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "itemId") val id: String,
        val code: String,
        val plu: String,
        val name1: String,
        val name2: String?,
        val name3: String?,
        val namek: String?,
        val color: String,
        val printer: String?,
        val printerGroup: String?,
        val serviceCharge: Boolean,
        val discount: Int,
        val suspend: Int?,
        val kds: String?,
        val type: String?,
        val goMenu: Boolean,
        val individualPrint: Boolean,
        val holdKitchenPrinter: Boolean?,
        val unitName1: String?,
        val unitName2: String?,
        val unitName3: String?,
        val group: String,
        @Json(name = "unitprice") val unitPrice: Int,
        val show: Boolean
    ) {
        @Transient
        var couponId: String? = null

        @Transient
        var qty: Int? = null

        /**
         * This field stays at -1 until code sets it, because parsing never fills it.
         */
        @Transient
        var voidIndex: Int = -1

        @Transient
        var voidRemark: String? = ""

        /**
         * Derived on each read, for example `unitPrice` 1250 gives 12.5. Float results can round
         * for large values.
         */
        val price get() = unitPrice / 100f
    }

    @JsonClass(generateAdapter = true)
    data class Modifier(
        val code: String,
        val name1: String,
        val name2: String,
        val name3: String,
        val namek: String?,
        val show: Boolean,
        val modifierGroupCode: String,
        @Json(name = "unitprice") val unitPrice: Int
    )

    @JsonClass(generateAdapter = true)
    data class KitchenMessage(
        val code: String,
        val name1: String,
        val name2: String,
        val name3: String,
        val namek: String?
    )

    @JsonClass(generateAdapter = true)
    data class ModifierGroup(
        @Json(name = "modifierGroupCode") val code: String,
        @Json(name = "modifierGroupName1") val name1: String,
        @Json(name = "modifierGroupName2") val name2: String,
        @Json(name = "modifierGroupName3") val name3: String,
        val goMenu: Boolean,
        val seq: Int,
        val maxQty: Int
    )

    @JsonClass(generateAdapter = true)
    data class Option(
        val code: String,
        val name1: String,
        val name2: String?,
        val name3: String?,
        val namek: String?,
        val isDefault: Boolean,
        val color: String,
        val printer: String?,
        val printerGroup: String?,
        val individualPrint: Boolean,
        val ogoMenu: Boolean,
        val oggoMenu: Boolean,
        val plu: String,
        val holdKitchenPrinter: Boolean?,
        val kds: String?,
        val unitPrice: Int,
        val show: Boolean
    )

    /**
     * Unlike `Item`, `unitPrice` here is nullable, so a missing or null price parses as null
     * instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class SubItem(
        @Json(name = "subitemCode") val code: String,
        val name1: String,
        val name2: String?,
        val name3: String?,
        val namek: String?,
        val printer: String?,
        val printerGroup: String?,
        val individualPrint: Boolean,
        val holdKitchenPrinter: Boolean?,
        val unitPrice: Int?
    )
}
