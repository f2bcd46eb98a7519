/*
 * Describes the table-schema response as Moshi codegen data classes. A top-level object holds
 * zones under JSON key "scene" and table groups under "group". Each zone nests its master tables,
 * a string-keyed map of table-detail arrays and a server time.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.TableGroup
import com.fenletor.pos.model.adapter.ISO8601DateTimeString

import org.threeten.bp.LocalDateTime

/**
 * Both properties are non-null, so the adapter rejects a missing or null "scene" or "group" value.
 */
@JsonClass(generateAdapter = true)
data class V1LoadTableSchemaResponse(

    @Json(name = "scene")
    val zones: Array<Zone>,

    @Json(name = "group")
    val groups: Array<TableGroup>

) {

    @JsonClass(generateAdapter = true)
    data class Zone(

        @Json(name = "id")
        val id: Int,
        @Json(name = "name")
        val name: String,
        @Json(name = "memberObject")
        val tables: Array<MasterTable>,
        @Json(name = "tableViewModel")
        val tableMap: Map<String, Array<TableDetail>>,

        @ISO8601DateTimeString
        val serverTime: LocalDateTime

    ) {

        @JsonClass(generateAdapter = true)
        data class MasterTable(

            @Json(name = "label")
            val name: String,
            @Json(name = "status")
            val status: ITable.Status,
            @Json(name = "zone")
            val zoneId: Int,
            @Json(name = "groupCode")
            val groupCode: String?

        )

        @JsonClass(generateAdapter = true)
        data class TableDetail(

            @Json(name = "tableCode")
            val code: String,
            @Json(name = "tableSubCode")
            val subCode: String,
            @Json(name = "pax")
            val pax: Int,
            @Json(name = "staffId")
            val staffId: String,
            @ISO8601DateTimeString
            val startTime: LocalDateTime,
            @Json(name = "memberId")
            val memberId: String?,
            @Json(name = "memberName")
            val memberName: String?,
            @Json(name = "status")
            val status: ITable.Status

        )

    }

}
