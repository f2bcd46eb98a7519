/*
 * Drives the dine-in table screen: it merges the selected zone, the repository's tables and table
 * groups, and the chosen sorting into one list of table rows and separators, then sends that list
 * to the presenter with a DiffUtil diff against the previous list. Clicking a table runs a
 * coroutine that loads the table's order over SocketIO, locks the table for this till and then
 * either asks for a pax count or attaches the Order RIB. The locked table is kept in lockedTable
 * until releaseTable unlocks it when the order or pax input ends or the interactor resigns.
 * Settings, message dialog and numpad children are attached through the router, and their
 * listeners write back into the zone and sortBy relays.
 */
package com.fenletor.pos.ribs.dine_in

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.Error
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.Result
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.SeatedTable
import com.fenletor.pos.model.Table
import com.fenletor.pos.model.TableGroup
import com.fenletor.pos.model.v1.V1Result
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor
import com.fenletor.pos.ribs.dine_in.util.DineInViewModel
import com.fenletor.pos.ribs.dine_in.util.TablesAdapter
import com.fenletor.pos.ribs.dine_in.util.TablesDiffCallback
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.numpad.NumpadInteractor
import com.fenletor.pos.ribs.order.OrderInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.format.DateTimeFormatter

class DineInInteractor
    : Interactor<DineInInteractor.DineInPresenter, DineInRouter>(), CoroutineScope by MainScope() {

    @Inject lateinit var context: Context
    @Inject lateinit var posRepository: POSRepository
    @Inject lateinit var presenter: DineInPresenter
    @Inject lateinit var socketIO: SocketIO
    @Inject @field:Named("till") lateinit var till: String
    @Inject @field:Named("timeFormatter") lateinit var timeFormatter: DateTimeFormatter

    @Inject lateinit var sortBy: Relay<Sorting>
    @Inject lateinit var zone: Relay<String>
    // A PublishRelay keeps no value, so only values sent after the subscription in didBecomeActive
    // reach the view; load sends true before its network calls and false on every exit path.
    internal val isLoading = PublishRelay.create<Boolean>()

    // Holds the table this till has locked. It is set only after lockTable returns OK and is
    // cleared by releaseTable, which unlocks it on the server.
    private var lockedTable: ITable? = null

    interface DineInPresenter {
        fun tableClick(): Observable<ITable>
        fun settingsClicked(): Observable<Any>
        fun refresh(): Observable<Any>
        fun updateView(viewModel: DineInViewModel)
    }

    enum class Sorting {
        TableNo, StartTimeOldest, StartTimeNewest
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // Update view with isLoading
        isLoading.map(DineInViewModel.Companion::isLoading)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { presenter.updateView(it) }

        // Refresh tables when button is clicked
        presenter.refresh()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Only the refresh click starts the refresh; refreshTables is the one that later
                // turns the refreshing indicator off.
                refreshTables()
            }

        // Table click performs loadTable()
        presenter.tableClick()
            .throttleFirst(700, TimeUnit.MILLISECONDS) // Ignore rapid repeated clicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { table: ITable ->
                load(table)
            }

        // Set initial zone
        posRepository.zones()
            .filter { it.isNotEmpty() }
            .take(1)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { zones ->
                zone.accept(zones.first()) // Select the first zone
            }

        // Make TablesAdapter.ViewHolderData
        Observable.combineLatest(
            zone,
            posRepository.tables(),
            posRepository.tableGroups(),
            sortBy,
            Function4<String, Map<String, Array<ITable>>, Array<TableGroup>, Sorting, Array<TablesAdapter.ViewHolderData>> { zone, zoneMap, groups, sorting ->
                val list = mutableListOf<TablesAdapter.ViewHolderData>()

                if (!zoneMap.isEmpty()) {
                    // When the map has entries, the selected zone must be one of its keys, or
                    // requireNotNull throws inside the stream.
                    val filtered = requireNotNull(zoneMap[zone])
                        .filter { it.status != ITable.Status.CheckedOut }
                        .sortedBy { it.code }
                        .let { tables ->
                            when (sorting) {
                                // Seated tables come before all other tables and are ordered by
                                // start time, earliest first. Two non-seated tables compare as 0,
                                // and sortedWith is stable, so they keep the code order from
                                // sortedBy above.
                                Sorting.StartTimeOldest -> tables.sortedWith(Comparator { table0, table1 ->
                                    when {
                                        table0 is SeatedTable && table1 is SeatedTable -> { // Comparing SeatedTables
                                            when {
                                                table0.startTime.isAfter(table1.startTime) -> 1
                                                table0.startTime.isBefore(table1.startTime) -> -1
                                                else -> 0
                                            }
                                        }
                                        table1 !is SeatedTable -> { // SeatedTables should go on top
                                            if (table0 is SeatedTable) -1 else 0
                                        }
                                        else -> 1
                                    }

                                })
                                // Uses the same rules as StartTimeOldest but reverses the
                                // start-time comparison, so the latest-seated table comes first;
                                // non-seated tables still come after the seated ones.
                                Sorting.StartTimeNewest -> tables.sortedWith(Comparator { table0, table1 ->
                                    when {
                                        table0 is SeatedTable && table1 is SeatedTable -> { // Comparing SeatedTables
                                            when {
                                                table0.startTime.isAfter(table1.startTime) -> -1
                                                table0.startTime.isBefore(table1.startTime) -> 1
                                                else -> 0
                                            }
                                        }
                                        table1 !is SeatedTable -> { // SeatedTables should go on top
                                            if (table0 is SeatedTable) -1 else 0
                                        }
                                        else -> 1
                                    }
                                })
                                Sorting.TableNo -> tables.sortedWith(Comparator { table0, table1 ->
                                    val table0Code = table0.code
                                    val table1Code = table1.code
                                    when {
                                        // Codes made only of digits are compared as numbers and
                                        // placed before any other codes, while other pairs compare
                                        // as 0 and keep their string order. Example: "10", "2",
                                        // "A1" after sortedBy stays "10", "2", "A1", and this
                                        // comparator turns it into "2", "10", "A1".
                                        table0Code.all { it in '0'..'9' } && table1Code.all { it in '0'..'9' } -> table0Code.toInt().compareTo(table1Code.toInt())
                                        table0Code.all { it in '0'..'9' } -> -1
                                        table1Code.all { it in '0'..'9' } -> 1
                                        else -> 0
                                    }
                                })
                            }
                        }

                    // Seated tables always lead the list, whatever the sort order has done with
                    // the rest; ITable items that are neither SeatedTable nor Table are never
                    // added.
                    list.addAll(filtered.filterIsInstance(SeatedTable::class.java))

                    // groupBy keeps the groups in the order their first table appears in the
                    // sorted list, and keeps the tables inside each group in sorted order.
                    val map = filtered
                        .filterIsInstance(Table::class.java)
                        .groupBy { it.groupCode }

                    val othersArray = map.flatMap { group ->
                        val groupCode = group.key
                        val tableArray = group.value
                        // Each group gets a separator row before its tables. The separator shows
                        // the matching TableGroup's name1, or the raw groupCode when no group has
                        // that code.
                        val groupCodeName = groups.find { it.code == groupCode }?.name1 ?: groupCode // Replace if table group name exists
                        val viewHolderArray = listOf<TablesAdapter.ViewHolderData>(
                            DineInViewModel.TableSeparator(groupCodeName)
                        )
                        viewHolderArray + tableArray
                    }
                    list.addAll(othersArray)
                }
                list.toTypedArray()
            }
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .scan(DineInViewModel.TablesData(emptyArray(), null)) { prev: DineInViewModel.TablesData, data ->
                DineInViewModel.TablesData(data, DiffUtil.calculateDiff(TablesDiffCallback(prev.dataSource, data)))
            }
            .skip(1)
            .map(DineInViewModel.Companion::updateTables)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                presenter.updateView(it)
            }

        // Open settings when clicked
        presenter.settingsClicked()
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // blockingFirst blocks the click handler until each of the three sources hands its
                // first value to this new subscription; the router gets the current sorting, the
                // zone list and the selected zone.
                router.attachDineInSettings(Sorting.values(), sortBy.blockingFirst(), posRepository.zones().blockingFirst(), zone.blockingFirst())
            }

        // Update view when zone changes
        zone.observeOn(Schedulers.computation())
            .map(DineInViewModel.Companion::updateZone)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                presenter.updateView(it)
            }

        // Update view when tables sorting changes
        sortBy.observeOn(Schedulers.computation())
            .map(DineInViewModel.Companion::updateSorting)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                presenter.updateView(it)
            }

        // Initial state
        presenter.updateView(DineInViewModel.initial(timeFormatter))
    }

    override fun willResignActive() {
        super.willResignActive()
        // releaseTable runs in GlobalScope, so the unlock keeps retrying after cancel() below
        // stops every coroutine started in this interactor's MainScope, such as a load or refresh
        // still running.
        releaseTable()
        cancel()
    }

    // Refreshes tables
    private fun refreshTables() = launch(Schedulers.computation().asCoroutineDispatcher()) {
        val result = socketIO.fetchTables()
        if (result is Result.Success) {
            posRepository.updateTables(result.response)
        }
        withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
            presenter.updateView(DineInViewModel.isRefreshing(false))
        }
    }

    /**
     * Fetches the table's existing order.
     * If success, navigates to Order RIB.
     * If failure, shows a proper dialog.
     */
    private fun load(table: ITable) = launch {
        // A table already marked InUse gets the in-use dialog with no network call and no loading
        // indicator.
        if (table.status == ITable.Status.InUse) {
            showTableInUseDialog(table)
        }
        else {
            isLoading.accept(true)

            val dispatcher = Schedulers.computation().asCoroutineDispatcher()
            val getOrderResult = withContext(dispatcher) { socketIO.loadTableOrder(table.name) }
            if (getOrderResult is Result.Success) {
                val response = getOrderResult.response
                when (response.result) {
                    V1Result.OK -> { // Order exists: load the order
                        // An OK reply with no orders stops the coroutine early, so loading has to
                        // be switched off here because the last line is never reached.
                        val order = response.orders?.firstOrNull() ?: run {
                            isLoading.accept(false)
                            return@launch
                        }

                        // The table is locked under this till's name before any navigation. Only
                        // an OK lock reply records lockedTable; every other reply shows a dialog
                        // and leaves nothing to release.
                        val lockResult = withContext(dispatcher) { socketIO.lockTable(table.name, till) }
                        if (lockResult is Result.Success && lockResult.response == V1Result.OK) {
                            lockedTable = table
                            // A pax count of 0 opens the numpad for a new order on the locked
                            // table; otherwise the existing order is opened.
                            if (order.detail.pax == 0) {
                                showPaxInput(table)
                            }
                            else {
                                router.attachOrder(OrderInteractor.OrderType.DineIn.ExistingOrder(table, order))
                            }
                        }
                        else {
                            val title = context.getString(R.string.pos_lock_table_failed)
                            val message = lockResult.let {
                                // Only a Failure carrying Error.Timeout shows the connection
                                // message. A Success with a non-OK reply, or any other failure,
                                // shows the unexpected-error message.
                                if (it is Result.Failure && it.error == Error.Timeout) {
                                    context.getString(R.string.pos_connection_error)
                                }
                                else {
                                    context.getString(R.string.pos_unexpected_error)
                                }
                            }
                            showMessageDialog(title, message)
                        }
                    }
                    V1Result.Locked -> { // V1Result.Locked
                        showTableInUseDialog(table)
                    }
                    V1Result.Error -> { // V1Result.Error
                        showUnableLoadTableDialog(table, Error.Unknown)
                    }
                }
            }
            else if (getOrderResult is Result.Failure) {
                showUnableLoadTableDialog(table, getOrderResult.error)
            }
            // Reached on every branch except the early return above, so each load that set
            // isLoading to true also sets it back to false.
            isLoading.accept(false)
        }
    }

    internal fun showUnableLoadTableDialog(table: ITable, error: Error) {
        val title = context.getString(R.string.pos_unable_to_load_table)
            .format(table.name)
        // Error.Timeout maps to the connection message and every other error to the generic one;
        // the title embeds the table name.
        val message = context.getString(
            if (error == Error.Timeout) R.string.pos_connection_error
            else R.string.pos_unexpected_error
        )
        showMessageDialog(title, message)
    }

    internal fun showTableInUseDialog(table: ITable) {
        val title = context.getString(R.string.pos_unable_to_load_table)
            .format(table.name)
        val message = context.getString(R.string.pos_table_in_use)
            .format(table.name)
        showMessageDialog(title, message)
    }

    // A single shared listener: the positive button closes the dialog and the negative button does
    // nothing.
    private val dismissableDialogListener = object : MessageDialogInteractor.Listener {
        override fun onNegativeClicked() { /* Unused */ }
        override fun onPositiveClicked() {
            router.detachMessageDialog()
        }
    }

    internal fun showMessageDialog(title: String, message: String) {
        // Detaching first means a new message replaces any dialog still on screen, so at most one
        // message dialog is attached.
        router.detachMessageDialog() // preventing double message dialogs
        val positive = context.getString(R.string.pos_enter)
        router.attachMessageDialog(
            title,
            message,
            positive,
            dismissableDialogListener
        )
    }

    internal fun showPaxInput(table: ITable) {
        router.attachNumpad(
            context.getString(R.string.pos_table_inputPax),
            context.getString(R.string.pos_table_format).format(table.name),
            object : NumpadInteractor.Listener {
                override fun onEnter(value: String) {
                    router.detachNumpad()
                    val pax = value.toInt()
                    // A count of 0 or less detaches the numpad and opens it again, so the order
                    // opens only with a positive pax. For example, entering "0" brings the numpad
                    // back, while "3" opens a NewOrder with pax 3.
                    if (pax > 0) {
                        router.attachOrder(OrderInteractor.OrderType.DineIn.NewOrder(table, pax))
                    }
                    else {
                        showPaxInput(table) // Repeat until correct
                    }
                }

                override fun onCancel() {
                    // Cancelling the pax input gives up the lock taken in load, because no order
                    // will be opened.
                    router.detachNumpad()
                    releaseTable()
                }
            }
        )
    }

    private fun releaseTable() {
        // The field is cleared before the coroutine starts, so a second call returns early and the
        // same table is not released twice. socketIO is copied to a local so the coroutine does
        // not read the interactor's field.
        val lockedTable = this.lockedTable ?: return
        val socketIO = this.socketIO
        this.lockedTable = null
        GlobalScope.launch {
            var result = socketIO.releaseTable(lockedTable.name)
            // Retries until the release succeeds. It waits 2 seconds only after a Failure; any
            // other non-success result is retried at once.
            while (result !is Result.Success) {
                if (result is Result.Failure) { delay(2000) }
                result = socketIO.releaseTable(lockedTable.name)
            }
        }
    }

    // Passed to the settings child. Its callbacks push into the same sortBy and zone relays that
    // feed the table list and the zone and sorting view updates.
    inner class DineInSettingsListener : DineInSettingsInteractor.Listener {
        override fun onFinished() {
            router.detachDineInSettings()
        }

        override fun sortByChanged(sorting: Sorting) {
            sortBy.accept(sorting)
        }

        override fun zoneChanged(zone: String) {
            this@DineInInteractor.zone.accept(zone)
        }
    }

    inner class OrderListener : OrderInteractor.Listener {
        override fun onFinished() {
            // Leaving an order unlocks the table before the Order RIB is detached.
            releaseTable()
            router.detachOrder()
        }
    }
}
