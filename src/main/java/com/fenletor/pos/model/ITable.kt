/*
 * Describes a dine-in table row for the tables adapter; subclasses supply its codes, both
 * statuses, its grouping data and copy().
 */
package com.fenletor.pos.model

import com.fenletor.pos.ribs.dine_in.util.TablesAdapter

sealed class ITable: TablesAdapter.ViewHolderData {
    enum class Status {
        Ready, InUse, Ordered, CheckOut, CheckedOut;

        companion object {
            private val values = values().associateBy(Status::ordinal)
            /**
             * Maps a stored ordinal back to a status: 2 gives Ordered, and any unknown value such
             * as 9 gives Ready.
             */
            fun init(value: Int) = values[value] ?: Ready
        }
    }

    companion object {
        const val UngroupedCode = "Ungrouped Table"
    }

    // codes
    abstract val code: String

    val name: String
        get() {
            // Code T1 with subCode A gives T1_A, and an empty subCode gives T1.
            return if (subCode.isEmpty()) code else "${code}_$subCode"
        }

    abstract val subCode: String

    // table status
    abstract var status: Status

    abstract val serverStatus: Status

    // table data criteria
    abstract val groupCode: String

    abstract val zoneId: Int

    abstract fun copy(): ITable
}
