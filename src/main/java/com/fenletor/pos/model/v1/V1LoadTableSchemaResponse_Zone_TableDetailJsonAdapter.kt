/*
 * Converts a zone's table detail between a JSON object and
 * V1LoadTableSchemaResponse.Zone.TableDetail using Moshi. The constructor resolves one delegate
 * adapter per value type from the given Moshi instance. fromJson matches each key against a fixed
 * options table and gathers values into locals before building the object, while toJson writes all
 * eight keys in a fixed order. JSON keys tableCode and tableSubCode map to properties code and
 * subCode, and memberId and memberName are the only values allowed to be null or absent.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.adapter.ISO8601DateTimeString
import org.threeten.bp.LocalDateTime

class V1LoadTableSchemaResponse_Zone_TableDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V1LoadTableSchemaResponse.Zone.TableDetail>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so adding or
     * reordering names must keep the when branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tableCode", "tableSubCode", "pax", "staffId", "startTime",
        "memberId", "memberName", "status"
    )

    /**
     * The last argument is only the property name used in error messages; this one adapter serves
     * tableCode, tableSubCode and staffId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "code"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "pax"
    )

    // The qualifier is read back from this field by reflection
    @field:ISO8601DateTimeString
    private val localDateTimeAtISO8601DateTimeStringAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(
        LocalDateTime::class.java,
        Types.getFieldJsonQualifierAnnotations(javaClass, "localDateTimeAtISO8601DateTimeStringAdapter"),
        "startTime"
    )

    /**
     * Unlike the required fields, results from this adapter are stored without a null check, so a
     * JSON null leaves memberId or memberName null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "memberId"
    )

    private val statusAdapter: JsonAdapter<ITable.Status> = moshi.adapter<ITable.Status>(
        ITable.Status::class.java, emptySet(), "status"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(V1LoadTableSchemaResponse.Zone.TableDetail)"
    }

    /**
     * Keys may come in any order and a repeated key overwrites the earlier value. An explicit null
     * on a required key fails at once with unexpectedNull, while a missing key is caught only
     * after endObject with missingProperty.
     */
    override fun fromJson(reader: JsonReader): V1LoadTableSchemaResponse.Zone.TableDetail {
        var code: String? = null
        var subCode: String? = null
        var pax: Int? = null
        var staffId: String? = null
        var startTime: LocalDateTime? = null
        var memberId: String? = null
        var memberName: String? = null
        var status: ITable.Status? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 when the key is not listed;
            // e.g. {"pax":4,"note":"x"} takes branch 2 for pax and the -1 branch for note.
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "tableCode", reader
                    )
                }
                1 -> {
                    subCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subCode", "tableSubCode", reader
                    )
                }
                2 -> {
                    pax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pax", "pax", reader
                    )
                }
                3 -> {
                    staffId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "staffId", "staffId", reader
                    )
                }
                4 -> {
                    startTime = localDateTimeAtISO8601DateTimeStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "startTime", reader
                    )
                }

                5 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    memberName = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // extra keys are ignored unless the reader is set to fail on unknown names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each error call passes the Kotlin name first and the JSON name second, so a missing
        // tableCode is reported against property code.
        return V1LoadTableSchemaResponse.Zone.TableDetail(
            code = code ?: throw Util.missingProperty("code", "tableCode", reader),
            subCode = subCode ?: throw Util.missingProperty("subCode", "tableSubCode", reader),
            pax = pax ?: throw Util.missingProperty("pax", "pax", reader),
            staffId = staffId ?: throw Util.missingProperty("staffId", "staffId", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            memberId = memberId,
            memberName = memberName,
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * memberId and memberName are passed to the writer even when null; whether those keys then
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: V1LoadTableSchemaResponse.Zone.TableDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tableCode")
        stringAdapter.toJson(writer, value_.code)
        writer.name("tableSubCode")
        stringAdapter.toJson(writer, value_.subCode)
        writer.name("pax")
        intAdapter.toJson(writer, value_.pax)
        writer.name("staffId")
        stringAdapter.toJson(writer, value_.staffId)
        writer.name("startTime")
        localDateTimeAtISO8601DateTimeStringAdapter.toJson(writer, value_.startTime)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("memberName")
        nullableStringAdapter.toJson(writer, value_.memberName)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
