/*
 * Models a zoned table whose local status can change while its server status stays fixed; create
 * builds one from a schema entry, starting both statuses equal and using ITable.UngroupedCode when
 * groupCode is null.
 */
package com.fenletor.pos.model

import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse

data class Table(
    override val code: String,
    override val subCode: String,
    override val zoneId: Int,
    override val groupCode: String,
    override var status: Status,
    override val serverStatus: Status
) : ITable() {

    /**
     * The copy keeps the current local status, so an edited status is carried over.
     */
    override fun copy() =
        Table(code, subCode, zoneId, groupCode, status, serverStatus)

    companion object {
        fun create(table: V1LoadTableSchemaResponse.Zone.MasterTable) =
            Table(
                table.name,
                "",
                table.zoneId,
                table.groupCode ?: ITable.UngroupedCode,
                table.status,
                table.status
            )
    }
}
