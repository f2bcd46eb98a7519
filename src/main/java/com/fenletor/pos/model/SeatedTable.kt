/*
 * Holds one seated table's state as an ITable, built from a zone table and its detail record in a
 * loaded table schema. create copies the fields across and substitutes ITable.UngroupedCode when
 * the zone table has no group code. It sets both status and serverStatus from the detail's status;
 * status is a var and can change later, while serverStatus keeps the loaded value.
 */
package com.fenletor.pos.model

import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse
import org.threeten.bp.LocalDateTime

data class SeatedTable(
        override val code: String,
        override val subCode: String,
        override val zoneId: Int,
        override val groupCode: String,
        override var status: ITable.Status,
        override val serverStatus: ITable.Status,
        val staffId: String,
        val startTime: LocalDateTime,
        val pax: Int,
        val memberId: String?
) : ITable() {
    /**
     * Overrides ITable's no-argument copy: it returns a new SeatedTable with the same values,
     * including the current status.
     */
    override fun copy(): ITable = SeatedTable(code, subCode, zoneId, groupCode, status, serverStatus, staffId, startTime, pax, memberId)

    companion object {
        fun create(table: V1LoadTableSchemaResponse.Zone.MasterTable, detail: V1LoadTableSchemaResponse.Zone.TableDetail) = SeatedTable(
                code = detail.code,
                subCode = detail.subCode,
                zoneId = table.zoneId,
                status = detail.status,
                groupCode = table.groupCode ?: ITable.UngroupedCode,
                staffId = detail.staffId,
                startTime = detail.startTime,
                pax = detail.pax,
                memberId = detail.memberId,
                serverStatus = detail.status
        )
    }
}
