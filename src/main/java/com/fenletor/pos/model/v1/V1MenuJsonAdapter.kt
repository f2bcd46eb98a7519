/*
 * Converts a menu between its JSON object form and the V1Menu type with Moshi, handling five
 * required arrays: categories, modifiers, kitchen messages, modifier groups and sub-items. Moshi
 * supplies one element adapter per array in the constructor, and fromJson and toJson delegate each
 * array to it. fromJson collects the arrays into local variables while scanning the keys, then
 * builds V1Menu only once all five are present. Several JSON keys differ from the Kotlin property
 * names, for example "kitchenmsg" maps to kitchenMessages and "subitem" maps to subItems.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class V1MenuJsonAdapter(moshi: Moshi) : JsonAdapter<V1Menu>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the numbered branches in fromJson; reordering or inserting a name would send values
     * into the wrong variable.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("category", "modifiers", "kitchenmsg", "modifierGroup", "subitem")
    /**
     * The third argument is the Kotlin property name, while the JSON key comes from options, which
     * is why "categories" appears here but "category" appears in the JSON.
     */
    private val arrayOfCategoryAdapter: JsonAdapter<Array<V1Menu.Category>> = moshi.adapter(Types.arrayOf(V1Menu.Category::class.java), emptySet(), "categories")
    private val arrayOfModifierAdapter: JsonAdapter<Array<V1Menu.Modifier>> = moshi.adapter(Types.arrayOf(V1Menu.Modifier::class.java), emptySet(), "modifiers")
    private val arrayOfKitchenMessageAdapter: JsonAdapter<Array<V1Menu.KitchenMessage>> = moshi.adapter(Types.arrayOf(V1Menu.KitchenMessage::class.java), emptySet(), "kitchenMessages")
    private val arrayOfModifierGroupAdapter: JsonAdapter<Array<V1Menu.ModifierGroup>> = moshi.adapter(Types.arrayOf(V1Menu.ModifierGroup::class.java), emptySet(), "modifierGroups")
    private val arrayOfSubItemAdapter: JsonAdapter<Array<V1Menu.SubItem>> = moshi.adapter(Types.arrayOf(V1Menu.SubItem::class.java), emptySet(), "subItems")

    override fun toString(): String {
        // The capacity 28 is the exact length of the result: "GeneratedJsonAdapter(" is 21
        // characters, "V1Menu" is 6 and ")" is 1.
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(").append("V1Menu").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): V1Menu? {
        reader.beginObject()
        var categories: Array<V1Menu.Category>? = null
        var modifiers: Array<V1Menu.Modifier>? = null
        var kitchenMessages: Array<V1Menu.KitchenMessage>? = null
        var modifierGroups: Array<V1Menu.ModifierGroup>? = null
        var subItems: Array<V1Menu.SubItem>? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value; -1 means
        // the key is not one of the five in options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the five arrays is rejected at once; the
                    // second argument names the JSON key in the error.
                    categories = arrayOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "category", reader)
                }
                1 -> {
                    modifiers = arrayOfModifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiers", "modifiers", reader)
                }
                2 -> {
                    kitchenMessages = arrayOfKitchenMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kitchenMessages", "kitchenmsg", reader)
                }
                3 -> {
                    modifierGroups = arrayOfModifierGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifierGroups", "modifierGroup", reader)
                }
                4 -> {
                    subItems = arrayOfSubItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subItems", "subitem", reader)
                }
                -1 -> {
                    // An unknown key and its value are skipped entirely, including any nested
                    // content, so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the object is closed and in a fixed order, so when several keys
        // are absent only the first one here is reported.
        if (categories == null) {
            throw Util.missingProperty("categories", "category", reader)
        }
        if (modifiers == null) {
            throw Util.missingProperty("modifiers", "modifiers", reader)
        }
        if (kitchenMessages == null) {
            throw Util.missingProperty("kitchenMessages", "kitchenmsg", reader)
        }
        if (modifierGroups == null) {
            throw Util.missingProperty("modifierGroups", "modifierGroup", reader)
        }
        if (subItems == null) {
            throw Util.missingProperty("subItems", "subitem", reader)
        }
        return V1Menu(categories, modifiers, kitchenMessages, modifierGroups, subItems)
    }

    override fun toJson(writer: JsonWriter, value_: V1Menu?) {
        // Null cannot be written directly; a null menu has to go through a nullSafe wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All five keys are always written, in this order, using the JSON names rather than the
        // property names, so the output can be read back by fromJson.
        writer.name("category")
        arrayOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("modifiers")
        arrayOfModifierAdapter.toJson(writer, value_.modifiers)
        writer.name("kitchenmsg")
        arrayOfKitchenMessageAdapter.toJson(writer, value_.kitchenMessages)
        writer.name("modifierGroup")
        arrayOfModifierGroupAdapter.toJson(writer, value_.modifierGroups)
        writer.name("subitem")
        arrayOfSubItemAdapter.toJson(writer, value_.subItems)
        writer.endObject()
    }
}
