/*
 * Models dine-in screen state as single-field instances, since each companion factory fills
 * exactly one property and leaves the rest null. TablesData carries an array of ViewHolderData
 * entries, which can mix table rows with separators, and an optional DiffUtil result.
 */
package com.fenletor.pos.ribs.dine_in.util

import androidx.recyclerview.widget.DiffUtil
import com.fenletor.pos.ribs.dine_in.DineInInteractor
import org.threeten.bp.format.DateTimeFormatter

data class DineInViewModel(
    val initialValue: InitialValue? = null,
    val tablesData: TablesData? = null,
    val zone: String? = null,
    val sorting: DineInInteractor.Sorting? = null,
    val isLoading: Boolean? = null,
    val isRefreshing: Boolean? = null
) {
    data class InitialValue (
        val timeFormatter: DateTimeFormatter
    )

    /**
     * Implements TablesAdapter.ViewHolderData, so a text separator can sit in the same dataSource
     * array as the table rows.
     */
    data class TableSeparator (
        val text: String
    ): TablesAdapter.ViewHolderData

    data class TablesData (
        val dataSource: Array<TablesAdapter.ViewHolderData>,
        val diffResult: DiffUtil.DiffResult?
    )

    companion object {
        /**
         * Sets only the time formatter, so zone, sorting, tables and both flags stay null.
         */
        fun initial(timeFormatter: DateTimeFormatter) =
            DineInViewModel(
                initialValue = InitialValue(timeFormatter)
            )
        fun updateTables(tablesData: TablesData) =
            DineInViewModel(
                tablesData = tablesData
            )
        fun updateZone(zone: String) = DineInViewModel(zone = zone)
        fun updateSorting(sorting: DineInInteractor.Sorting) = DineInViewModel(sorting = sorting)
        fun isLoading(isLoading: Boolean) = DineInViewModel(isLoading = isLoading)
        fun isRefreshing(isRefreshing: Boolean) = DineInViewModel(isRefreshing = isRefreshing)
    }
}
