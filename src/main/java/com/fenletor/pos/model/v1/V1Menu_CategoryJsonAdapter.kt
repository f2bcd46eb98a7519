/*
 * Converts one menu category between JSON and V1Menu.Category, covering its code, icon, color,
 * sequence, two flags, up to three names, its items and its nested sub-categories. fromJson reads
 * each key into a nullable local, then requires every field except name2 and name3 before it calls
 * the constructor. toJson writes the same eleven keys back in a fixed order. Sub-categories use
 * the same Category type, so a category tree of any depth passes through this adapter once per
 * level, with each level's "subCat" array parsed as further categories.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class V1Menu_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<V1Menu.Category>() {
    /**
     * The position of each name in this list is the branch number in fromJson, so items and subCat
     * are branches 9 and 10; the JSON key "subCat" feeds the subCategories property.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "icon", "color", "seq", "specialOffer", "memberOnly",
                    "name1", "name2", "name3", "items", "subCat")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * This one int adapter serves both icon and seq, and the boolean adapter below serves both
     * specialOffer and memberOnly.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "icon")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "specialOffer")
    /**
     * This is the same String lookup as stringAdapter, but it is declared nullable so that name2
     * and name3 can hold a JSON null, while code, color and name1 use the non-null path.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name2")
    private val arrayOfItemAdapter: JsonAdapter<Array<V1Menu.Item>> = moshi.adapter(Types.arrayOf(V1Menu.Item::class.java), emptySet(), "items")
    /**
     * The element type is Category itself, so reading "subCat" comes back through this class for
     * each nested category.
     */
    private val arrayOfCategoryAdapter: JsonAdapter<Array<V1Menu.Category>> = moshi.adapter(Types.arrayOf(V1Menu.Category::class.java), emptySet(), "subCategories")

    override fun toString(): String {
        // The capacity 37 is 21 for "GeneratedJsonAdapter(" plus 15 for "V1Menu.Category" plus 1
        // for ")".
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(").append("V1Menu.Category").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): V1Menu.Category? {
        reader.beginObject()
        var code: String? = null
        var icon: Int? = null
        var color: String? = null
        var seq: Int? = null
        var specialOffer: Boolean? = null
        var memberOnly: Boolean? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        var items: Array<V1Menu.Item>? = null
        var subCategories: Array<V1Menu.Category>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader) }
                1 -> { icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader) }
                2 -> { color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader) }
                3 -> { seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader) }
                4 -> { specialOffer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialOffer", "specialOffer", reader) }
                5 -> { memberOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberOnly", "memberOnly", reader) }
                6 -> { name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1", "name1", reader) }
                // For name2 and name3 only, a JSON null is stored as is rather than throwing, and
                // a key that never appears simply leaves the value null.
                7 -> { name2 = nullableStringAdapter.fromJson(reader) }
                8 -> { name3 = nullableStringAdapter.fromJson(reader) }
                9 -> { items = arrayOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader) }
                // A JSON null here is an error, so a leaf category must send an empty array rather
                // than null.
                10 -> { subCategories = arrayOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subCategories", "subCat", reader) }
                -1 -> {
                    // Keys outside the eleven known names are discarded together with their whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nine of the eleven fields are required; name2 and name3 are not checked, so a category
        // with only name1 is valid, and only the first missing field in this order is reported.
        if (code == null) throw Util.missingProperty("code", "code", reader)
        if (icon == null) throw Util.missingProperty("icon", "icon", reader)
        if (color == null) throw Util.missingProperty("color", "color", reader)
        if (seq == null) throw Util.missingProperty("seq", "seq", reader)
        if (specialOffer == null) throw Util.missingProperty("specialOffer", "specialOffer", reader)
        if (memberOnly == null) throw Util.missingProperty("memberOnly", "memberOnly", reader)
        if (name1 == null) throw Util.missingProperty("name1", "name1", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)
        if (subCategories == null) throw Util.missingProperty("subCategories", "subCat", reader)

        return V1Menu.Category(
                code,
                icon,
                color,
                seq,
                specialOffer,
                memberOnly,
                name1,
                name2,
                name3,
                items,
                subCategories)
    }

    override fun toJson(writer: JsonWriter, value_: V1Menu.Category?) {
        // A null category cannot be written directly and must be wrapped with nullSafe first.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("icon")
        intAdapter.toJson(writer, value_.icon)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("seq")
        intAdapter.toJson(writer, value_.seq)
        writer.name("specialOffer")
        booleanAdapter.toJson(writer, value_.specialOffer)
        writer.name("memberOnly")
        booleanAdapter.toJson(writer, value_.memberOnly)
        writer.name("name1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        // A null name2 or name3 goes to the writer as a JSON null; whether the key then appears in
        // the output depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        nullableStringAdapter.toJson(writer, value_.name3)
        writer.name("items")
        arrayOfItemAdapter.toJson(writer, value_.items)
        // The output uses the JSON key "subCat", matching what fromJson reads, so that a written
        // category can be parsed back.
        writer.name("subCat")
        arrayOfCategoryAdapter.toJson(writer, value_.subCategories)
        writer.endObject()
    }
}
